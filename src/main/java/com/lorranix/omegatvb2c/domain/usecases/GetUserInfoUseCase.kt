package com.lorranix.omegatvb2c.domain.usecases

import com.google.gson.Gson
import com.lorranix.omegatvb2c.domain.model.User
import com.lorranix.omegatvb2c.domain.repositories.ProfileRepository
import io.reactivex.Single
import schedulers.SchedulerProvider
import storage.AppStorage

class GetUserInfoUseCase(
    private val profileRepository: ProfileRepository,
    private val appStorage: AppStorage,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * The account, loaded on the io scheduler; its current tariff is kept under KEY_TARIFF for the
     * screens that show the tariff's name and the playlist that depends on its price.
     */
    fun getUserInfo(): Single<User> =
        profileRepository.getUserInfo()
            .subscribeOn(schedulerProvider.io())
            .doOnSuccess { appStorage.putString(AppStorage.KEY_TARIFF, Gson().toJson(it.currentTariff)) }
}
