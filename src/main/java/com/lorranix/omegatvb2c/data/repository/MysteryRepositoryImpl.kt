/*
 * Passes the device-binding and login calls straight to the service, each subscribed on the IO
 * scheduler. Nothing here refreshes tokens or maps results, so answers reach callers as the
 * service returns them.
 */
package com.lorranix.omegatvb2c.data.repository

import api.MysteryService
import com.lorranix.omegatv.auth.data.api.response.ApiAnswer
import com.lorranix.omegatv.auth.data.api.response.ResponseQrBinding
import com.lorranix.omegatv.auth.data.api.response.ResponseQrCheckUrl
import com.lorranix.omegatv.auth.domain.model.AuthInfo
import com.lorranix.omegatvb2c.domain.repositories.MysteryRepository
import io.reactivex.Single
import schedulers.SchedulerProvider

class MysteryRepositoryImpl(
    private val mysteryService: MysteryService,
    private val schedulerProvider: SchedulerProvider
) : MysteryRepository {

    override fun login(authInfo: AuthInfo): Single<ApiAnswer> = with(authInfo) {
        // The fields are passed by position in the order the service method takes, so reordering
        // either side swaps same-typed arguments without a compile error.
        mysteryService.login(uniq, hashMode, stbUniq, model, sn, macWifi, macEth, companyId, version, platform, hash, info)
            .subscribeOn(schedulerProvider.io())
    }

    override fun getQrCheckUrl(uniq: String): Single<ResponseQrCheckUrl> =
        mysteryService.getQrCheckUrl(uniq).subscribeOn(schedulerProvider.io())

    override fun checkQrBinding(qrCode: String): Single<ResponseQrBinding> =
        mysteryService.checkQrBinding(qrCode).subscribeOn(schedulerProvider.io())

    /**
     * Returns the raw binding answer, and PhoneAuthMethod reduces it to isSuccessful.
     */
    override fun bindDeviceByPhone(uniq: String, phone: Long): Single<ResponseQrBinding> =
        mysteryService.bindDeviceByPhone(uniq, phone).subscribeOn(schedulerProvider.io())
}
