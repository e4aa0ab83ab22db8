/*
 * Requests a Liqpay QR code for a checkout response, such as one from
 * PaymentMethodUseCase.getCheckoutUrl, by forwarding its postParameters data and signature to the
 * Liqpay repository.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.data.api.response.CheckoutUrlResponseOmega
import com.lorranix.omegatvb2c.domain.model.LiqpayQRResponse
import com.lorranix.omegatvb2c.domain.repositories.LiqpayRepository
import io.reactivex.Single

class LiqpayQRUseCase(private val liqpayRepository: LiqpayRepository) {

    fun getLiqpayQR(checkoutUrlResponse : CheckoutUrlResponseOmega): Single<LiqpayQRResponse> {
        return liqpayRepository.getLiqpayQR(checkoutUrlResponse.postParameters.data, checkoutUrlResponse.postParameters.signature)
    }
}
