/*
 * Wraps the account repository's activation-code lookup, returning its Single of
 * DeviceActivationCode as is, so any timing or errors come from the repository.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.DeviceActivationCode
import com.lorranix.omegatvb2c.domain.repositories.AccountRepository
import io.reactivex.Single

class ActivationCodeUseCase(
    private val deviceRepository: AccountRepository
) {

    fun getActivationCode(): Single<DeviceActivationCode> =
        deviceRepository.getActivationCodeForDevice()

}
