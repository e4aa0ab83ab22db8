/*
 * Maps API responses to domain models: a tariff info response becomes a Tariff, and price
 * responses become TariffInfo, one by one for lists.
 */
@file:JvmName("TariffKt")

package com.lorranix.omegatvb2c.domain.model

import com.lorranix.omegatvb2c.data.api.response.PriceResponse
import com.lorranix.omegatvb2c.data.api.response.TariffInfoResponse

/**
 * Nonzero current and statusBlock become true; nextPay is multiplied by 1000 (5 gives 5000), and
 * daysPromo keeps its default of zero.
 */
fun TariffInfoResponse.toTariff() = Tariff(
    id , name, valueMonth, valueDay, countChannel, countChannelHD, countDeviceMax, countDeviceReg, current != 0, statusBlock != 0, nextPay * 1000, daysLeft
)

fun PriceResponse.toTariffInfo() = TariffInfo(
    id, name, valueMonth, valueDay, countChannel, countChannelHD, countDeviceMax
)

fun List<PriceResponse>.toTariffInfo() = map { it.toTariffInfo() }
