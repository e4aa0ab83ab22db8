package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * A tariff as the B2C API sends it. current and status_block are 0 or 1; next_pay is in Unix
 * seconds.
 */
data class TariffInfoResponse(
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
    val countDeviceMax: Int,
    @SerializedName("count_device_reg")
    val countDeviceReg: Int,
    @SerializedName("current")
    val current: Int,
    @SerializedName("status_block")
    val statusBlock: Int,
    @SerializedName("next_pay")
    val nextPay: Long,
    @SerializedName("days_left")
    val daysLeft: Int
)

/** The tariff of the logged-in account. */
data class UserTariffResponse(
    @SerializedName("tariff")
    val tariffResponse: TariffInfoResponse
)

/** The tariffs the account may change to. */
data class TariffListResponse(
    @SerializedName("tariffs")
    val list: List<TariffInfoResponse>
)

/** What changing the tariff cost or returned, in whole hryvnias. */
data class ChangeTariffResponse(
    @SerializedName("tariff_diff")
    val tariffDiff: Int
)
