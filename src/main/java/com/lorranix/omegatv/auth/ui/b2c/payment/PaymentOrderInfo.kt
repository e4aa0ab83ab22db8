/*
 * Holds an order id, amount and payment method type; the SerializedName keys map these fields to
 * snake_case JSON names for Gson.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment

import com.google.gson.annotations.SerializedName
import com.lorranix.omegatvb2c.domain.model.PaymentMethodType

data class PaymentOrderInfo(
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("amount")
    val amount: Float,
    @SerializedName("payment_type")
    val paymentType: PaymentMethodType
)
