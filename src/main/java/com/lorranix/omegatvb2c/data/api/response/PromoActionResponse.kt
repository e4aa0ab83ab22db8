package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * The promo action the account may join; response is null when there is none.
 */
data class PromoActionResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("response")
    val response: PromotionResponse?
)
