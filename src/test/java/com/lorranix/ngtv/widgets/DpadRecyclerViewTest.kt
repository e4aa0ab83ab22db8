package com.lorranix.ngtv.widgets

import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import com.lorranix.ngtv.ui.main.PlaybackActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.startAccountSession
import testsupport.waitFor
import ua.timomega.tv.R

/** P15: the launcher's channel list is a D-pad list: its focus wraps round its ends and OK reaches the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class DpadRecyclerViewTest {

    @Test
    fun theChannelListsFocusWrapsRoundItsEndsAndOkPlaysTheFocusedChannel() {
        startAccountSession()
        val activity = Robolectric.buildActivity(PlaybackActivity::class.java).setup().windowFocusChanged(true).get()
        val channel = activity.findViewById<TextView>(R.id.info_view_tv_channel_name)
        waitFor { channel.text.isNotEmpty() }
        val list = activity.findViewById<ViewGroup>(R.id.rw_selector_channel)
        val number = activity.findViewById<TextView>(R.id.tv_enter_keycode)
        fun focused() = list.focusedChild?.findViewById<TextView>(R.id.item_keycode_channel_name)?.text?.toString()
        /** A key as the window's view root delivers it: an arrow the screen leaves moves the focus. */
        fun key(code: Int) {
            for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.window.decorView.viewRootImpl.dispatchInputEvent(KeyEvent(action, code))
            shadowOf(Looper.getMainLooper()).idle()
        }
        key(KeyEvent.KEYCODE_1)
        waitFor { focused() == "Channel 5" }

        // Up from the first row wraps to the last, down from there to the first; the focused row's number shows.
        key(KeyEvent.KEYCODE_DPAD_UP)
        waitFor { focused() == "Channel 13" }
        assertEquals("14", number.text.toString())
        key(KeyEvent.KEYCODE_DPAD_DOWN)
        waitFor { focused() == "Channel 5" }
        key(KeyEvent.KEYCODE_DPAD_DOWN)
        waitFor { focused() == "Channel 1" }
        assertEquals("2", number.text.toString())

        key(KeyEvent.KEYCODE_DPAD_CENTER)
        waitFor { channel.text.toString() == "Channel 1" }
    }
}
