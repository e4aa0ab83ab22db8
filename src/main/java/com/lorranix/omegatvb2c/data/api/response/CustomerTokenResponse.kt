package com.lorranix.omegatvb2c.data.api.response

import q6.c_2

/**
 * The msg key maps to message, and the response object maps to customerTokenRes.
 */
data class CustomerTokenResponse(
    @c_2("code")
    val code: Int,

    @c_2("msg")
    val message: String,

    @c_2("response")
    val customerTokenRes: CustomerTokenRes
)
