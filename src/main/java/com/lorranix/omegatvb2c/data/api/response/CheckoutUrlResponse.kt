package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a checkout reply: the url, plus a data string and its signature.
 */
data class CheckoutUrlResponse(
    @SerializedName("url")
    val url: String,
    @SerializedName("data")
    val data: String,
    @SerializedName("signature")
    val signature: String,
)
