/*
 * Builds a BalanceDays from two requests: the balance from the user profile and the days left in
 * the current tariff.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.BalanceDays
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import io.reactivex.Single
import schedulers.SchedulerProvider

/**
 * Single.zip emits only after both sources succeed, and fails as soon as either fails; fetching
 * the user also stores its tariff under KEY_TARIFF.
 */
class GetLeftDaysInTariffUseCase(
    private val tariffRepository: TariffRepository,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val schedulerProvider: SchedulerProvider
) {

    /** The account's balance and the days left in its current tariff, on the main thread. */
    fun execute(): Single<BalanceDays> =
        Single.zip(
            getUserInfoUseCase.getUserInfo(),
            tariffRepository.getCurrentTariff()
        ) { user, tariff -> BalanceDays(user.balance, tariff.daysLeft) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
}
