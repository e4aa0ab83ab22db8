/*
 * Wraps a channel tariff reply as a status code, a message and its payload.
 */
package com.lorranix.omegatvb2c.domain.model

data class ChannelTariff(
    val code: Int,
    val msg: String,
    val response: ChannelTariffResponse
)
