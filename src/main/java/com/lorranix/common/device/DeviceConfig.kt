/*
 * Immutable snapshot of the device kind, screen resolution, language and soft navigation bar
 * presence.
 */
package com.lorranix.common.device

data class DeviceConfig(
    val deviceType: DeviceType,
    private val screenResolution: ScreenResolution,
    private val language: String,
    private val hasSoftNavBar: Boolean
)
