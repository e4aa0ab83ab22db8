/*
 * Has the same shape as PaymentMethod, but the order id is a String and the amount still defaults
 * to zero.
 */
package com.lorranix.omegatvb2c.domain.model

import java.util.HashMap

data class PaymentMethodOmega (
    val type: PaymentMethodType,
    val url: String,
    val postParameters: HashMap<String, String>,
    val orderId: String,
    val amountToCharge: Float = 0f
)
