package com.lorranix.omegatvb2c.data.api.response

import q6.c_2

/**
 * Property names keep the snake_case JSON keys billing_token and phone.
 */
data class CustomerTokenRes(
    @c_2("billing_token")
    val billing_token :String,
    @c_2("phone")
    val phone :String
)
