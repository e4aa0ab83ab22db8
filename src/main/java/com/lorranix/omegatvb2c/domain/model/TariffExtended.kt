/*
 * Extends Tariff with a text-style flag and optional description and extra info by passing every
 * field of the given tariff to the superclass; that tariff object itself is not kept.
 */
package com.lorranix.omegatvb2c.domain.model

open class TariffExtended(
    tariff: Tariff,
    val whiteTextStyle: Boolean,
    val description: String?,
    val additionalInfo: String?
) : Tariff(
    tariff.id,
    tariff.name,
    tariff.pricePerMonth,
    tariff.pricePerDay,
    tariff.countChannel,
    tariff.countChannelHD,
    tariff.maxCountDevices,
    tariff.currentCountBoundDevices,
    tariff.isCurrent,
    tariff.isBlocked,
    tariff.nextPayTimestamp,
    tariff.daysLeft,
    tariff.daysPromo
)
