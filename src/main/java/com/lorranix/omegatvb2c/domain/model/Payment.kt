/*
 * Pairs a result code and message with the payment's response details.
 */
package com.lorranix.omegatvb2c.domain.model

data class Payment(
    val code: Int,
    val msg: String,
    val response: PaymentResponse
)
