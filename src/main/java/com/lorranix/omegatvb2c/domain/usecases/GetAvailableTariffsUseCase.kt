package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.Tariff
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import io.reactivex.Single
import schedulers.SchedulerProvider
import storage.AppStorage

class GetAvailableTariffsUseCase(
    private val tariffRepository: TariffRepository,
    private val schedulerProvider: SchedulerProvider,
    private val appStorage: AppStorage
) {

    /** The tariffs of the TV service the account may have, the current one among them. */
    fun execute(): Single<List<Tariff>> =
        tariffRepository.getAvailableTariffs(false)
            .subscribeOn(schedulerProvider.io())
}
