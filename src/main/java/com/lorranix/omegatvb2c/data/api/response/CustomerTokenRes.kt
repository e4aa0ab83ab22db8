package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Gson payload of a token reply, holding the billing token and the phone number.
 */
data class CustomerTokenRes(
    @SerializedName("billing_token")
    val billing_token :String,
    @SerializedName("phone")
    val phone :String
)
