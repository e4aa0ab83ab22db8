/*
 * Holds promotion flags, and firstPaymentOneHryvnia stays off unless it is set.
 */
package com.lorranix.omegatvb2c.domain.model

data class PaymentPromotion(
    val firstPaymentOneHryvnia: Boolean = false
)
