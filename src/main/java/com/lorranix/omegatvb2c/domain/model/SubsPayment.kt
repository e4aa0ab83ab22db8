/*
 * Pairs a payment url and its post parameters with a QR-code pair; orderId may be absent.
 */
package com.lorranix.omegatvb2c.domain.model

import java.util.HashMap

data class SubsPayment(
    val url: String,
    val postParameters: HashMap<String, String>,
    val urlQrCode: String,
    val postParametersQrCode: HashMap<String, String>,
    val orderId: Int? = null
)
