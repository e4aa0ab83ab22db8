package com.lorranix.omegatvb2c.domain.model

import q6.c_2

/**
 * Nested inside Payment.response. reauth is a String, not a Boolean.
 */
data class PaymentResponse(
    @c_2("payment_result") val paymentResult: String,
    @c_2("payment_amount") val paymentAmount: Float,
    @c_2("reauth") val reauth: String,
    @c_2("prev_tariff_id") val prevTariffId: Int
)
