/*
 * Adds a comment by passing the Device and text straight to the account repository, which returns
 * the saved DeviceComment as a Single.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.Device
import com.lorranix.omegatvb2c.domain.model.DeviceComment
import com.lorranix.omegatvb2c.domain.repositories.AccountRepository
import io.reactivex.Single

class DeviceCommentUseCase(
    private val deviceRepository: AccountRepository
) {

    fun addComment(device: Device, comment: String): Single<DeviceComment> =
        deviceRepository.addComment(device, comment)

}
