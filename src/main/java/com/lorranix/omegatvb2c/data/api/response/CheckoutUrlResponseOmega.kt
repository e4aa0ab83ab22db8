package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a checkout reply holding the url, the post parameters and the order id.
 */
data class CheckoutUrlResponseOmega(
    @SerializedName("url")
    val url: String,
    @SerializedName("param_post")
    val postParameters: PostParameters,
    @SerializedName("order_id")
    val orderId: String
)
