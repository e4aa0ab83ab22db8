package com.lorranix.ngtv.playdata

import android.os.Looper
import android.widget.TextView
import com.lorranix.ngtv.domain.helpers.EventHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ua.timomega.tv.R

/** P12: an app event shows its toast, in the app's style; an event the helper does not know shows none. */
@RunWith(RobolectricTestRunner::class)
class EventToastTest {

    @Test
    fun eventShowsItsToast() {
        EventHelper.handleEvent("UNKNOWN_EVENT")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowToast.getLatestToast())

        EventHelper.handleEvent("TIMESHIFT_UNAVAILABLE")
        shadowOf(Looper.getMainLooper()).idle()
        val text = ShadowToast.getLatestToast().view as TextView
        val expected = RuntimeEnvironment.getApplication().getString(R.string.timeshift_error)
        assertEquals("\u2713 $expected", text.text.toString())
    }
}
