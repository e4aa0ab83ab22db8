/*
 * Listens for HDMI plug broadcasts and, when a cable is unplugged from an Android TV or set-top
 * device, unlocks parental control.
 */
package app.hdmi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lorranix.common.device.DeviceType
import com.lorranix.ngtv.App
import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager
import utils.DeviceUtils
import javax.inject.Inject

class HdmiPlugReceiver : BroadcastReceiver() {

    val hdmiAction = "android.intent.action.HDMI_PLUGGED"

    @Inject
    lateinit var parentalControlManager: ParentalControlManager

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as App).appComponent.inject(this)
        val action = intent.action
        if (hdmiAction == action) {
            // A missing state extra defaults to false, so it is handled the same way as an unplug.
            val state = intent.getBooleanExtra("state", false)

            if (state) return

            when (DeviceUtils.getDeviceType(context)) {
                DeviceType.AndroidTv, DeviceType.STB -> {
                    parentalControlManager.unlock()
                }
                else -> {
                }
            }
        }
    }
}
