package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName
import com.lorranix.omegatvb2c.domain.model.DeviceActivationCode

/**
 * The code a new device of the account is activated with.
 */
data class ActivationCodeResponse(
    @SerializedName("response")
    val activationCode: DeviceActivationCode
)
