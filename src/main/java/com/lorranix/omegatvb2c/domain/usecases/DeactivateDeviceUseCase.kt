/*
 * Deactivates an entry, choosing the account repository call from the Device's url.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.Device
import com.lorranix.omegatvb2c.domain.repositories.AccountRepository
import io.reactivex.Completable

class DeactivateDeviceUseCase(
    private val deviceRepository: AccountRepository
) {

    /**
     * A null url goes to deactivateDevice, and any other url goes to deactivatePlaylist, both
     * keyed by uniq.
     */
    fun deactivate(device: Device): Completable =
        if (device.url == null) {
            deviceRepository.deactivateDevice(device.uniq)
        } else {
            deviceRepository.deactivatePlaylist(device.uniq)
        }

    /**
     * Always takes the device route, whatever the uniq refers to.
     */
    fun deactivateByUniq(uniq : String) :Completable = deviceRepository.deactivateDevice(uniq)
}
