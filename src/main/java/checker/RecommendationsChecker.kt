package checker

import android.content.Context
import android.os.Build
import com.lorranix.common.device.DeviceType
import utils.DeviceUtils

/**
 * Home-screen preview channels exist on Android TV devices from Android 8.0 on.
 */
class RecommendationsChecker {
    fun isEnabled(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            DeviceUtils.getDeviceType(context).let { it == DeviceType.AndroidTv || it == DeviceType.STB }
}
