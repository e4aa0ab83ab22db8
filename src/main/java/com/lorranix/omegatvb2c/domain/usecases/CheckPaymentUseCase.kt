/*
 * Checks a payment for the given code by passing it to the tariff repository and returning its
 * Single of Payment without mapping or added error handling.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.Payment
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import io.reactivex.Single
import schedulers.SchedulerProvider

class CheckPaymentUseCase(
    private val tariffRepository: TariffRepository,
    private val schedulerProvider: SchedulerProvider
) {
    fun checkPayment(code: String): Single<Payment> = tariffRepository.checkPayment(code)

}
