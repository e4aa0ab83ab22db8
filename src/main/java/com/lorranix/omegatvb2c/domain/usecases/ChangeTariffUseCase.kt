package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.Tariff
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import io.reactivex.Single
import schedulers.SchedulerProvider

class ChangeTariffUseCase(
    private val tariffRepository: TariffRepository,
    private val schedulerProvider: SchedulerProvider
) {

    /** Moves the account to the tariff; emits, on the main thread, what the change cost. */
    fun changeTariff(tariff: Tariff): Single<Int> =
        tariffRepository.changeCurrentTariff(tariff)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
}
