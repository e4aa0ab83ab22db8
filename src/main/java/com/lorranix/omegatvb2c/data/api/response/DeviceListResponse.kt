package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the device list reply, with devices and playlists that default to empty lists when
 * built in Kotlin.
 */
data class DeviceListResponse(
    @SerializedName("devices")
    val listDevices: List<DeviceResponse> = ArrayList(),

    @SerializedName("playlists")
    val playlists: List<PlaylistResponse> = ArrayList()
)
