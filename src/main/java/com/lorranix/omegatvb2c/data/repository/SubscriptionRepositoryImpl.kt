/*
 * Builds card payment requests and a LiqPay QR checkout request through the API, each wrapped in
 * the inherited authenticateSingle and subscribed on the io scheduler. In two private builders, a
 * tariffId of -1 selects the plain amount endpoint and any other value selects the tariff
 * endpoint. Each builder adds a form id and an uppercased language code to the response's post
 * parameters. The public methods only delegate to these builders.
 */
package com.lorranix.omegatvb2c.data.repository

import com.lorranix.omegatvb2c.data.api.response.CheckoutUrlResponseOmega
import com.lorranix.omegatvb2c.domain.model.PaymentMethodOmega
import com.lorranix.omegatvb2c.domain.model.PaymentMethodType
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository
import com.lorranix.omegatvb2c.domain.repositories.BaseRepository
import com.lorranix.omegatvb2c.domain.repositories.SubscriptionRepository
import io.reactivex.Single
import api.ApiService
import app.session.B2CSessionManager
import schedulers.SchedulerProvider
import java.util.Locale

class SubscriptionRepositoryImpl constructor(
    b2CSessionManager: B2CSessionManager,
    authRepository: AuthRepository,
    private val apiB2CService: ApiService,
    private val schedulerProvider: SchedulerProvider
) : BaseRepository(b2CSessionManager, authRepository),
    SubscriptionRepository {

    companion object

    // A tariffId of -1 means a payment without a tariff.
    private fun paymentOnPlatonOmega(amount: Int,tariffId:Int): Single<PaymentMethodOmega> =
        if(tariffId==-1) {
            // Example: amount 100 with tariffId -1 calls paymentOnOmegaPlaton(100), while tariffId
            // 5 calls paymentOnOmegaPlatonTariff(100, 5) below.
            authenticateSingle(apiB2CService.paymentOnOmegaPlaton(amount))
                .subscribeOn(schedulerProvider.io())
                .map {
                    PaymentMethodOmega(
                        PaymentMethodType.CARD, it.url, it.hashMapPostParams.apply {
                            // apply changes the response's own map and returns it, so these keys
                            // replace any values of the same name that the server sent.
                            put("formid", "TV")
                            // The language comes from the device's default locale at mapping time,
                            // so an English default gives "EN".
                            put("lang", Locale.getDefault().language.toUpperCase())
                        }, it.orderId
                    )
                }
        }else{
            authenticateSingle(apiB2CService.paymentOnOmegaPlatonTariff(amount,tariffId))
                .subscribeOn(schedulerProvider.io())
                .map {
                    PaymentMethodOmega(
                        PaymentMethodType.CARD, it.url, it.hashMapPostParams.apply {
                            put("formid", "TV")
                            put("lang", Locale.getDefault().language.toUpperCase())
                        }, it.orderId
                    )
                }
        }

    /**
     * This makes the same requests with the same mapping as paymentOnPlatonOmega and differs only
     * in the formid value it writes.
     */
    private fun paymentOnPlatonOmegaPort(amount: Int,tariffId:Int): Single<PaymentMethodOmega> =
        if(tariffId==-1) {
            authenticateSingle(apiB2CService.paymentOnOmegaPlaton(amount))
                .subscribeOn(schedulerProvider.io())
                .map {
                    PaymentMethodOmega(PaymentMethodType.CARD, it.url, it.hashMapPostParams.apply {
                        put("formid", " ")
                        put("lang", Locale.getDefault().language.toUpperCase())
                    },it.orderId)
                }
        }else{
            authenticateSingle(apiB2CService.paymentOnOmegaPlatonTariff(amount,tariffId))
                .subscribeOn(schedulerProvider.io())
                .map {
                    PaymentMethodOmega(PaymentMethodType.CARD, it.url, it.hashMapPostParams.apply {
                        put("formid", " ")
                        put("lang", Locale.getDefault().language.toUpperCase())
                    },it.orderId)
                }
        }

    /**
     * Unlike the payment methods, this one adds observeOn, so the response arrives on the main
     * thread scheduler.
     */
    override fun getLiqpayQrInfo(amount: Int): Single<CheckoutUrlResponseOmega> =
        authenticateSingle(apiB2CService.getInfoForQRLiqpay(amount))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())

    /**
     * amount and tariffId pass straight through, so the -1 rule for tariffId holds here too.
     */
    override fun getPlatonOmegaPortPayment(amount: Int,tariffId: Int): Single<PaymentMethodOmega> =
        paymentOnPlatonOmegaPort(amount,tariffId)


    override fun getPlatonOmegaPayment(amount: Int,tariffId: Int): Single<PaymentMethodOmega> =
            paymentOnPlatonOmega(amount,tariffId)
}
