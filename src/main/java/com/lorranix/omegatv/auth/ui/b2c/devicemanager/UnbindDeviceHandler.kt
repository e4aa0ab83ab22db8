/*
 * Receives the device that a device-list row asks to unbind.
 */
package com.lorranix.omegatv.auth.ui.b2c.devicemanager

import com.lorranix.omegatvb2c.domain.model.Device

interface UnbindDeviceHandler {
    fun unbindDevice(device: Device)
}
