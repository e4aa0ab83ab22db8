package com.lorranix.omegatvb2c.data.api.response

import q6.c_2

/**
 * The activation_data key maps to activationDate. Only comment is nullable, and it defaults to
 * null.
 */
data class DeviceResponse(
    @c_2("uniq")
    val uniq: String,
    @c_2("activation_data")
    val activationDate: Long,
    @c_2("model")
    val model: String,
    @c_2("last_activation")
    val lastActivation: Long,
    @c_2("last_ip")
    val lastIp: String,
    @c_2("comment")
    val comment: String? = null
)
