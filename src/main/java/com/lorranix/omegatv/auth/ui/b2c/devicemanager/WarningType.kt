package com.lorranix.omegatv.auth.ui.b2c.devicemanager

/**
 * Why the device list is shown: plainly, or because the account has no room left for this device.
 */
enum class WarningType {
    NONE, DEVICE_LIMIT
}
