package com.lorranix.omegatvb2c.data.api.response

import com.lorranix.omegatvb2c.domain.model.Device

/**
 * Devices come first, then playlists, each in response order; both kinds become Device so callers
 * get one list.
 */
fun DeviceListResponse.toDevicesList(): List<Device> {
    val list = mutableListOf<Device>()
    list.addAll(listDevices.map { it.toDevice() })
    list.addAll(playlists.map { it.toDevice() })
    return list
}

fun DeviceResponse.toDevice(): Device {
    return Device(
        uniq,
        activationDate,
        model,
        lastActivation = lastActivation,
        lastIp = lastIp,
        comment = comment
    )
}

/**
 * Playlists also fill playlistUrl and its user agent, which the device mapping leaves unset.
 */
fun PlaylistResponse.toDevice(): Device {
    return Device(
        uniq,
        activationDate,
        model,
        playlistUrl = url,
        playlistUrlUserAgent = userAgent,
        lastActivation = lastActivation,
        lastIp = lastIp,
        comment = comment
    )
}
