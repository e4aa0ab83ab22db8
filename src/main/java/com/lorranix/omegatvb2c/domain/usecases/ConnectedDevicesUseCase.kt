/*
 * Builds one snapshot of the account's bound devices and the tariff's device counters by running
 * two repository requests through Single.zip and merging them.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.Device
import com.lorranix.omegatvb2c.domain.model.Tariff
import com.lorranix.omegatvb2c.domain.repositories.AccountRepository
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import io.reactivex.Single

class ConnectedDevicesUseCase(
    private val deviceRepository: AccountRepository,
    private val tariffRepository: TariffRepository
) {

    data class ConnectedDevices(
        val devices: List<Device>,
        val current: Int,
        val maxCount: Int
    )

    fun getConnectedDevices(): Single<ConnectedDevices> {
        /**
         * zip emits only after both Singles succeed, and if either one fails the result fails with
         * no partial snapshot.
         */
        return Single.zip(
            tariffRepository.getCurrentTariff(),
            deviceRepository.getConnectedDevices(),
            ::combineConnectedDevices
        )
    }

    /**
     * current and maxCount come from the tariff, not from devices.size, so they may differ from
     * the list length.
     */
    private fun combineConnectedDevices(tariff: Tariff, devices: List<Device>) =
        ConnectedDevices(
            devices = devices,
            current = tariff.currentCountBoundDevices,
            maxCount = tariff.maxCountDevices
        )
}
