package com.lorranix.ngtv.playdata

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import com.lorranix.ngtv.App
import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager.RequestType
import com.lorranix.ngtv.data.models.channel.ChannelItem
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** M5: an HDMI unplug on a TV device asks for the PIN again. */
@RunWith(RobolectricTestRunner::class)
class PersistAndParentalTest {

    @Test
    fun hdmiUnplugOnATvDeviceLocksParentalControlAgain() {
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        val manager = app.appComponent.parentalControlManager
        manager.attachActivity(Robolectric.buildActivity(Activity::class.java).setup().get())
        val adult = ChannelItem(8, "Channel 8", emptyMap(), "u", null, "8", null, "16:9", "default").apply { adultOnly = 1 }
        fun hdmi(plugged: Boolean) {
            app.sendBroadcast(Intent("android.intent.action.HDMI_PLUGGED").putExtra("state", plugged))
            shadowOf(Looper.getMainLooper()).idle()
        }

        manager.isChannelLocked(adult).test()
        manager.requestAccess(RequestType.Play, adult.name, true)
        assertFalse(manager.isActive())
        hdmi(plugged = true)
        assertFalse(manager.isActive())
        manager.isChannelLocked(adult).test().assertValue(true)

        hdmi(plugged = false)
        assertTrue(manager.isActive())
        manager.isChannelLocked(adult).test().assertNoValues()
    }
}
