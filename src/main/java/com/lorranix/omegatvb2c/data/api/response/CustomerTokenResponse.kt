package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Gson envelope of a token reply: a numeric code, a message, and the CustomerTokenRes payload
 * under the "response" key.
 */
data class CustomerTokenResponse(
    @SerializedName("code")
    val code: Int,

    @SerializedName("msg")
    val message: String,

    @SerializedName("response")
    val customerTokenRes: CustomerTokenRes
)
