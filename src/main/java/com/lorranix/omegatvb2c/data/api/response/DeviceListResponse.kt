package com.lorranix.omegatvb2c.data.api.response

import q6.c_2

/**
 * Both lists default to empty when the constructor is called without them.
 */
data class DeviceListResponse(
    @c_2("devices")
    val listDevices: List<DeviceResponse> = ArrayList(),

    @c_2("playlists")
    val playlists: List<PlaylistResponse> = ArrayList()
)
