package com.lorranix.omegatvb2c.data.api.response

import q6.c_2

/**
 * Maps the JSON keys url, data and signature, all non-null strings.
 */
data class CheckoutUrlResponse(
    @c_2("url")
    val url: String,
    @c_2("data")
    val data: String,
    @c_2("signature")
    val signature: String,
)
