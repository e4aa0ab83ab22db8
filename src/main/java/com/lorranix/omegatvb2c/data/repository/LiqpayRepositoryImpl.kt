/*
 * Exposes the Liqpay QR request for given data and signature as a Single.
 */
package com.lorranix.omegatvb2c.data.repository

import com.lorranix.omegatvb2c.domain.model.LiqpayQRResponse
import com.lorranix.omegatvb2c.domain.repositories.LiqpayRepository
import io.reactivex.Single
import api.LiqpayService
import schedulers.SchedulerProvider

class LiqpayRepositoryImpl(
    private val liqpayService: LiqpayService,
    private val schedulerProvider: SchedulerProvider,
) :LiqpayRepository {

    override fun getLiqpayQR(data: String, signature: String): Single<LiqpayQRResponse> {
        // The service call runs on the background scheduler, and the QR response is delivered on
        // the main-thread scheduler.
        return liqpayService.getLiqpayData(data, signature)
            .subscribeOn(schedulerProvider.backgroundThread())
            .observeOn(schedulerProvider.mainThread())
    }

}
