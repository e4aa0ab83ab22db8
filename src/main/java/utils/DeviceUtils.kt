package utils

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.view.KeyCharacterMap
import android.view.KeyEvent
import com.lorranix.common.device.DeviceType

/**
 * What kind of device the app runs on.
 */
object DeviceUtils {

    /** A TV by UI mode is an Android TV; a leanback box that isn't one is an STB; else by screen size. */
    @JvmStatic
    fun getDeviceType(context: Context): DeviceType = when {
        isTv(context) -> DeviceType.AndroidTv
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) -> DeviceType.STB
        isTablet(context) -> DeviceType.Tablet
        else -> DeviceType.Mobile
    }

    /** No hardware back and home keys means the navigation bar is on the screen. */
    @JvmStatic
    fun hasSoftNavBar(): Boolean =
        !(KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK) && KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME))
}

fun isTv(context: Context): Boolean =
    (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType ==
        Configuration.UI_MODE_TYPE_TELEVISION

fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
