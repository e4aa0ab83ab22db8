package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * The form a LiqPay checkout posts: its base64 data and their signature.
 */
data class PostParameters(
    @SerializedName("data")
    val data: String,
    @SerializedName("signature")
    val signature: String
)
