package com.lorranix.ngtv.ui.homemenu

import android.view.View
import com.lorranix.ngtv.ui.homemenu.profile.ProfileFragment
import com.lorranix.omegatvb2c.activate
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.Session
import ua.timomega.tv.R

@RunWith(RobolectricTestRunner::class)
class ProfileLogoutTest : HomeMenuTestBase() {

    @Test
    fun logOutEndsBothSessions() {
        val tv = component.activate()
        component.sessionManager.currentSession = Session(tv.uniqDevice, Session.ContentAccessToken(tv.token), 0, null, null)
        component.authConfig.isOmegaB2c = true
        reopen()
        clickMenuRow(4)

        (menu.currentFragment as ProfileFragment).requireView().findViewById<View>(R.id.fragment_profile_log_out).performClick()
        idle()
        assertFalse(component.sessionManager2.hasSession())
        assertNull(component.sessionManager.currentSession)
    }
}
