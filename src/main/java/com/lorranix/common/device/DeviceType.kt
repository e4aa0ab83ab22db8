/*
 * Lists the four device kinds that DeviceConfig can record.
 */
package com.lorranix.common.device

enum class DeviceType {
    AndroidTv, STB, Mobile, Tablet
}
