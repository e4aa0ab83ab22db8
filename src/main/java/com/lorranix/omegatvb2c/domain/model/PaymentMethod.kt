/*
 * Holds what is needed to start a payment: method type, URL, POST parameters and an integer order
 * id, with the amount defaulting to zero.
 */
package com.lorranix.omegatvb2c.domain.model

import java.util.HashMap

data class PaymentMethod(
    val type: PaymentMethodType,
    val url: String,
    val postParameters: HashMap<String, String>,
    val orderId: Int,
    val amountToCharge: Float = 0f
)
