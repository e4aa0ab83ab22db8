package com.lorranix.ngtv.ui.homemenu

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.lorranix.ngtv.ui.homemenu.profile.ProfileFragment
import com.lorranix.omegatvb2c.activate
import com.lorranix.omegatvb2c.authComponent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.Session
import ua.timomega.tv.R

@RunWith(RobolectricTestRunner::class)
class ProfileLogoutTest {

    private val component = authComponent()

    @Test
    fun logOutEndsBothSessions() {
        val tv = component.activate()
        component.sessionManager.currentSession = Session(tv.uniqDevice, Session.ContentAccessToken(tv.token), 0, null, null)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = ProfileFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        page.requireView().findViewById<android.view.View>(R.id.fragment_profile_log_out).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(component.sessionManager2.hasSession())
        assertNull(component.sessionManager.currentSession)
    }
}
