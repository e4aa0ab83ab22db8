package com.lorranix.ngtv.ui.parentalcontrol

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lorranix.ngtv.App
import com.lorranix.ngtv.data.models.channel.ChannelItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ua.timomega.tv.R

@RunWith(RobolectricTestRunner::class)
class ParentalDialogTest {

    private val component = (RuntimeEnvironment.getApplication() as App).appComponent
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Suppress("DEPRECATION")
    private fun dialog() = activity.fragmentManager.findFragmentByTag("ParentalControlDialog") as ParentalDialogFragment?

    private fun enter(pin: String) {
        val view = dialog()!!.view!!
        view.requireViewById<EditText>(R.id.parental_password_input).setText(pin)
        view.requireViewById<View>(R.id.parental_password_ok).performClick()
        idle()
    }

    private fun text(id: Int) = dialog()!!.view!!.requireViewById<TextView>(id)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun blockedChannelPlaysOnlyAfterTheRightPinAndBlockingCanBeRefused() {
        val manager = component.parentalControlManager
        manager.attachActivity(activity)
        val adult = ChannelItem(8, "Channel 8", emptyMap(), "u", null, "8", null, "16:9", "default")
            .apply { adultOnly = 1 }

        val play = manager.isChannelLocked(adult).test()
        idle()
        assertEquals(activity.getString(R.string.enter_parent_control_password_to_play_channel),
            text(R.id.parental_password_message).text.toString())
        assertEquals("Channel 8", text(R.id.parental_password_channel).text.toString())

        enter("1111")
        assertEquals(activity.getString(R.string.error_incorrect_password), text(R.id.parental_password_error).text.toString())
        play.assertNoValues()

        enter("0000")
        play.assertValue(true)
        assertNull(dialog())

        // Closing the prompt refuses the request.
        val block = manager.isChannelBlocked(adult).test()
        idle()
        assertEquals(activity.getString(R.string.enter_parent_control_password_to_block_channel),
            text(R.id.parental_password_message).text.toString())
        dialog()!!.dismiss()
        idle()
        block.assertValue(false)
    }
}
