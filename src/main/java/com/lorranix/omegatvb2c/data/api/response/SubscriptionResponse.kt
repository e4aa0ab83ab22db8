package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * A recurring payment order: its sum per period, the period in days and whether it is active.
 */
data class SubscriptionResponse(
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("sum")
    val sum: Float,
    @SerializedName("day")
    val day: Int,
    @SerializedName("status")
    val status: Boolean
)

data class SubscriptionListResponse(
    @SerializedName("subscribes")
    val subscribes: List<SubscriptionResponse>
)

/** The account's subscriptions with each payment provider. */
data class StatusSubscriptionResponse(
    @SerializedName("exist")
    val isExistSubscription: Boolean,
    @SerializedName("liqpay")
    val liqpaySubscription: SubscriptionResponse,
    @SerializedName("platon")
    val platonSubscription: SubscriptionResponse
)
