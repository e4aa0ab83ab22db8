package app.hdmi

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.enterPin
import testsupport.parentalPrompt
import testsupport.press
import testsupport.startLauncher
import testsupport.waitFor
import ua.timomega.tv.R

/** M5: an HDMI unplug on a TV device asks for the PIN again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class HdmiUnplugTest {

    @Test
    fun hdmiUnplugOnATvDeviceAsksForTheAdultChannelsPinAgain() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        val activity = startLauncher()
        val channel = activity.findViewById<TextView>(R.id.info_view_tv_channel_name)
        // The adult channel, below the first, plays with the PIN.
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN)
        waitFor { parentalPrompt(activity) != null }
        enterPin(activity)

        /** The app's receiver hears the HDMI state; then the user zaps away and back to the adult channel. */
        fun hdmiThenBack(plugged: Boolean) {
            app.sendBroadcast(Intent("android.intent.action.HDMI_PLUGGED").putExtra("state", plugged))
            shadowOf(Looper.getMainLooper()).idle()
            press(activity, KeyEvent.KEYCODE_DPAD_UP)
            waitFor { channel.text.toString() == "Channel 5" }
            press(activity, KeyEvent.KEYCODE_DPAD_DOWN)
            waitFor { channel.text.toString() == "Channel 13" }
        }
        hdmiThenBack(plugged = true)
        assertNull(parentalPrompt(activity))
        hdmiThenBack(plugged = false)
        waitFor { parentalPrompt(activity) != null }
    }
}
