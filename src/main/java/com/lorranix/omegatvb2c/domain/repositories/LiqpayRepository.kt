package com.lorranix.omegatvb2c.domain.repositories

import com.lorranix.omegatvb2c.domain.model.LiqpayQRResponse
import io.reactivex.Single

/**
 * LiqPay's answer for a signed checkout: the order's state and its QR code.
 */
interface LiqpayRepository {
    fun getLiqpayQR(data: String, signature: String): Single<LiqpayQRResponse>
}
