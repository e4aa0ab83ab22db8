package com.lorranix.omegatvb2c.data.api.response

import q6.c_2

/**
 * The param_post key maps to postParameters, and order_id maps to orderId.
 */
data class CheckoutUrlResponseOmega(
    @c_2("url")
    val url: String,
    @c_2("param_post")
    val postParameters: PostParameters,
    @c_2("order_id")
    val orderId: String
)
