/*
 * The calls the account uses for its devices and playlists. AccountRepositoryImpl retries each one
 * once after refreshing a rejected token.
 */
package com.lorranix.omegatvb2c.domain.repositories

import com.lorranix.omegatvb2c.domain.model.Device
import com.lorranix.omegatvb2c.domain.model.DeviceActivationCode
import com.lorranix.omegatvb2c.domain.model.DeviceComment
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The devices and playlists bound to the account.
 */
interface AccountRepository {
    fun getActivationCodeForDevice(): Single<DeviceActivationCode>

    /** Devices first, then playlists. */
    fun getConnectedDevices(): Single<List<Device>>

    fun deactivateDevice(uniq: String): Completable

    /**
     * Playlists have their own removal call, keyed by their uniq.
     */
    fun deactivatePlaylist(uniq: String): Completable

    /**
     * In AccountRepositoryImpl, the Device passed in is also updated with the returned comment.
     */
    fun addComment(device: Device, comment: String): Single<DeviceComment>
}
