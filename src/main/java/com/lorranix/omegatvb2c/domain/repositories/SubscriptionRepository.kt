package com.lorranix.omegatvb2c.domain.repositories

import com.lorranix.omegatvb2c.data.api.response.CheckoutUrlResponseOmega
import com.lorranix.omegatvb2c.domain.model.PaymentMethodOmega
import io.reactivex.Single

/**
 * Ways to pay: a LiqPay checkout (shown as a QR code) and the Platon card form, in its TV and its
 * portrait layout. A tariffId of -1 pays without a tariff.
 */
interface SubscriptionRepository {
    fun getLiqpayQrInfo(amount: Int): Single<CheckoutUrlResponseOmega>

    fun getPlatonOmegaPayment(amount: Int, tariffId: Int): Single<PaymentMethodOmega>

    fun getPlatonOmegaPortPayment(amount: Int, tariffId: Int): Single<PaymentMethodOmega>
}
