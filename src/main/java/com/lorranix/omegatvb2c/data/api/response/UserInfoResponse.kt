package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * The account as the B2C API sends it: personal data, current tariff, balance with its money
 * log, bound devices and playlists, and the promotions it takes part in.
 */
data class UserInfoResponse(
    @SerializedName("personal_data")
    val personalData: PersonalDataResponse,
    @SerializedName("tariff")
    val tariffInfoResponse: TariffInfoResponse,
    @SerializedName("balance")
    val balance: Float,
    @SerializedName("fin_logs")
    val finLogs: List<FinTransactionResponse>,
    @SerializedName("devices")
    val devices: List<DeviceResponse>,
    @SerializedName("playlists")
    val playlist: List<PlaylistResponse>,
    @SerializedName("promotion")
    val promotion: PromotionResponse? = null,
    @SerializedName("promotion_payment")
    val promotionPayment: PromotionPaymentResponse? = null
)

/** gender: 0 is male, anything else female. */
data class PersonalDataResponse(
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("birthday")
    val birthday: String,
    @SerializedName("phones")
    val phones: List<PhoneResponse>,
    @SerializedName("emails")
    val emails: List<EmailResponse>
)

data class PhoneResponse(
    @SerializedName("phone")
    val phone: Long
)

data class EmailResponse(
    @SerializedName("email")
    val email: String
)

data class PromotionResponse(
    @SerializedName("type")
    val type: String,
    @SerializedName("day")
    val day: Int,
    @SerializedName("duration_at_day")
    val durationAtDay: Int
)

data class PromotionPaymentResponse(
    @SerializedName("first_payment_one_hryvnia")
    val firstPaymentOneHryvnia: Boolean
)
