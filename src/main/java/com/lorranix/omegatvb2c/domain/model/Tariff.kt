/*
 * Describes a tariff's prices, channel and device counts and status flags; id, name, both prices
 * and both device counts have no defaults and must be passed.
 */
package com.lorranix.omegatvb2c.domain.model

open class Tariff(
    val id: Int,
    val name: String,
    val pricePerMonth: Float,
    val pricePerDay: Float,
    val countChannel: Int = 0,
    val countChannelHD: Int = 0,
    val maxCountDevices: Int,
    val currentCountBoundDevices: Int,
    val isCurrent: Boolean = false,
    val isBlocked: Boolean = false,
    val nextPayTimestamp: Long = 0,
    val daysLeft: Int = 0,
    val daysPromo: Int = 0
)
