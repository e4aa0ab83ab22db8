/*
 * Maps device-list API data to domain Device objects. DeviceResponse is the Gson shape of one
 * device. toDevicesList() runs devices and playlists through the two toDevice() overloads and
 * joins them into one list. Only the playlist overload also passes url and userAgent.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName
import com.lorranix.omegatvb2c.domain.model.Device

/**
 * activationDate is read from the JSON key "activation_data". comment is the only optional field.
 */
data class DeviceResponse(
    @SerializedName("uniq")
    val uniq: String,
    @SerializedName("activation_data")
    val activationDate: Long,
    @SerializedName("model")
    val model: String,
    @SerializedName("last_activation")
    val lastActivation: Long,
    @SerializedName("last_ip")
    val lastIp: String,
    @SerializedName("comment")
    val comment: String? = null
)

fun DeviceListResponse.toDevicesList(): List<Device> {
    val list = mutableListOf<Device>()
    /**
     * Devices go first and playlists after them, each in response order.
     */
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

fun PlaylistResponse.toDevice(): Device {
    return Device(
        uniq,
        activationDate,
        model,
        url = url,
        userAgent = userAgent,
        lastActivation = lastActivation,
        lastIp = lastIp,
        comment = comment
    )
}
