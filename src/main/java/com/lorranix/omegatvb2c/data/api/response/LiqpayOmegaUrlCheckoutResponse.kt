/*
 * Gson parses a checkout reply into url, order id, a string map of POST parameters from
 * param_post, and data and signature strings.
 */
package com.lorranix.omegatvb2c.data.api.response

import java.util.HashMap

import com.google.gson.annotations.SerializedName

data class LiqpayOmegaUrlCheckoutResponse(
    @SerializedName("url")
    val url: String,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("param_post")
    val hashMapPostParams: HashMap<String, String>,
    @SerializedName("data")
    val data: String,
    @SerializedName("signature")
    val signature: String
)
