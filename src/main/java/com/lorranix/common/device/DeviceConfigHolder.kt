/*
 * Builds one DeviceConfig lazily, on the first read of deviceConfig, from the device type, screen
 * size, default locale language and soft navigation bar check. Later reads return that same
 * instance.
 */
package com.lorranix.common.device

import android.content.Context
import utils.ActivityUtils
import utils.DeviceUtils
import java.util.Locale

class DeviceConfigHolder(context: Context) {

    val deviceConfig by lazy {
        val deviceType = DeviceUtils.getDeviceType(context)
        val screenWidth: Int = ActivityUtils.getScreenWidth(context)
        val screenHeight = ActivityUtils.getScreenHeight(context)

        // Picks an entry only when both width and height match exactly; any size not listed falls
        // back to FULL_HD.
        val screenResolution = ScreenResolution.values().firstOrNull {
            screenWidth == it.width && screenHeight == it.height
        } ?: ScreenResolution.FULL_HD

        val language = Locale.getDefault().language
        val hasSoftNavBar = DeviceUtils.hasSoftNavBar()

        DeviceConfig(deviceType, screenResolution, language, hasSoftNavBar)
    }
}
