/*
 * Implements the device and playlist calls over the API service. Each request is wrapped by
 * authenticateSingle, so a rejected token is refreshed and the request is run once more. The
 * request is then subscribed on the IO scheduler and cut down to the value the domain needs.
 */
package com.lorranix.omegatvb2c.data.repository

import api.ApiService
import app.session.B2CSessionManager
import com.lorranix.omegatvb2c.data.api.response.toDevicesList
import com.lorranix.omegatvb2c.domain.model.Device
import com.lorranix.omegatvb2c.domain.model.DeviceActivationCode
import com.lorranix.omegatvb2c.domain.model.DeviceComment
import com.lorranix.omegatvb2c.domain.repositories.AccountRepository
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository
import com.lorranix.omegatvb2c.domain.repositories.BaseRepository
import io.reactivex.Completable
import io.reactivex.Single
import schedulers.SchedulerProvider

/**
 * sessionManager and authRepository go only to BaseRepository, which uses them for the token
 * refresh.
 */
class AccountRepositoryImpl(
    sessionManager: B2CSessionManager,
    authRepository: AuthRepository,
    private val apiService: ApiService,
    private val schedulerProvider: SchedulerProvider
) : BaseRepository(sessionManager, authRepository), AccountRepository {

    /**
     * Unwraps the code from the answer's response field.
     */
    override fun getActivationCodeForDevice(): Single<DeviceActivationCode> =
        authenticateSingle(apiService.getActivationCode())
            .subscribeOn(schedulerProvider.io())
            .map { it.activationCode }

    override fun getConnectedDevices(): Single<List<Device>> =
        authenticateSingle(apiService.getConnectedDevices())
            .subscribeOn(schedulerProvider.io())
            .map { it.toDevicesList() }

    /**
     * ignoreElement drops the server's answer, so the caller sees only success or the error.
     */
    override fun deactivateDevice(uniq: String): Completable =
        authenticateSingle(apiService.deactivateDevice(uniq))
            .subscribeOn(schedulerProvider.io())
            .ignoreElement()

    override fun deactivatePlaylist(uniq: String): Completable =
        authenticateSingle(apiService.deactivatePlaylist(uniq))
            .subscribeOn(schedulerProvider.io())
            .ignoreElement()

    /**
     * The Device passed in is changed in place to the comment the server sends back, which can
     * differ from the text sent. This happens before the result is emitted, on the thread the
     * answer arrives on.
     */
    override fun addComment(device: Device, comment: String): Single<DeviceComment> =
        authenticateSingle(apiService.addComment(device.uniq, comment))
            .subscribeOn(schedulerProvider.io())
            .doOnSuccess { device.comment = it.response.comment }
}
