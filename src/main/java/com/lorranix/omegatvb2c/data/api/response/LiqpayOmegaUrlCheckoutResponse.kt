package com.lorranix.omegatvb2c.data.api.response

import java.util.HashMap

import q6.c_2

/**
 * hashMapPostParams is a HashMap, so parameter iteration order is unspecified.
 */
data class LiqpayOmegaUrlCheckoutResponse(
    @c_2("url")
    val url: String,
    @c_2("order_id")
    val orderId: String,
    @c_2("param_post")
    val hashMapPostParams: HashMap<String, String>,
    @c_2("data")
    val data: String,
    @c_2("signature")
    val signature: String
)
