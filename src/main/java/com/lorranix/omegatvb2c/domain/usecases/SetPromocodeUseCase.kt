/*
 * Applies a promo code through the tariff repository with fixed threading.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.Promocode
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import io.reactivex.Single
import schedulers.SchedulerProvider

class SetPromocodeUseCase(
    private val tariffRepository: TariffRepository,
    private val userInfoUseCase: GetUserInfoUseCase,
    private val schedulerProvider: SchedulerProvider
) {

    fun setPromocode(code: String): Single<Promocode> =
        tariffRepository.setPromocode(code)
            .subscribeOn(schedulerProvider.ioThread())
            .observeOn(schedulerProvider.mainThread())
}
