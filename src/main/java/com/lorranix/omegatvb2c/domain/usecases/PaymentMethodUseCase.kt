/*
 * Fetches payment data from the subscription repository: a Liqpay checkout response for an amount,
 * and Platon payment methods for an amount and tariff through two separate requests.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.data.api.response.CheckoutUrlResponseOmega
import com.lorranix.omegatvb2c.domain.model.PaymentMethodOmega
import com.lorranix.omegatvb2c.domain.repositories.SubscriptionRepository
import io.reactivex.Single

class PaymentMethodUseCase(
    private val subscriptionRepository: SubscriptionRepository
) {

    companion object{}

    fun getCheckoutUrl(amount: Int): Single<CheckoutUrlResponseOmega> {
        return subscriptionRepository.getLiqpayQrInfo(amount)
    }

    fun getPaymentMethod(amount: Int, tariffId: Int): Single<PaymentMethodOmega> {
        return subscriptionRepository.getPlatonOmegaPayment(amount, tariffId)
    }

    /**
     * Takes the same inputs as getPaymentMethod but calls the Port variant of the Platon request.
     */
    fun getFallbackPaymentMethod(amount: Int, tariffId: Int): Single<PaymentMethodOmega> {
        return subscriptionRepository.getPlatonOmegaPortPayment(amount, tariffId)
    }

}
