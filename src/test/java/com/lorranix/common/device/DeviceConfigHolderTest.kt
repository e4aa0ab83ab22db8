/*
 * Expects a 411x731dp portrait phone screen to give a Mobile config at FULL_HD. The locale's
 * language and the soft-nav-bar flag are read from the same sources the app uses, so only type and
 * resolution are really pinned.
 */
package com.lorranix.common.device

import com.lorranix.ngtv.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import utils.DeviceUtils
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DeviceConfigHolderTest {

    @Test
    @Config(qualifiers = "w411dp-h731dp-port-xxhdpi")
    fun anUnlistedScreenSizeFallsBackToFullHd() {
        val app = RuntimeEnvironment.getApplication() as App
        val expected = DeviceConfig(DeviceType.Mobile, ScreenResolution.FULL_HD, Locale.getDefault().language, DeviceUtils.hasSoftNavBar())
        assertEquals(expected, app.appComponent.deviceConfigHolder.deviceConfig)
    }
}
