package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * One row of the price list.
 */
data class PriceResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("value_month")
    val valueMonth: Float,
    @SerializedName("value_day")
    val valueDay: Float,
    @SerializedName("count_channel")
    val countChannel: Int,
    @SerializedName("count_channel_hd")
    val countChannelHD: Int,
    @SerializedName("count_device_max")
    val countDeviceMax: Int
)

/** The price list. */
data class PriceListResponse(
    @SerializedName("prices")
    val list: List<PriceResponse>
)
