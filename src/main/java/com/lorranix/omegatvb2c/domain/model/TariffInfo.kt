/*
 * A lighter tariff record holding only id, name, prices, channel counts and the device limit.
 */
package com.lorranix.omegatvb2c.domain.model

data class TariffInfo(
    val id: Int,
    val name: String,
    val pricePerMonth: Float,
    val pricePerDay: Float,
    val countChannel: Int = 0,
    val countChannelHD: Int = 0,
    val maxCountDevices: Int
)
