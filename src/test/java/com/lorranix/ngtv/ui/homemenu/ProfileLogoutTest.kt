/*
 * Menu row 4 opens ProfileFragment. Its log-out button must close the menu, start
 * AuthOmegaTvActivity for a result, and leave both sessionManager and sessionManager2 without a
 * session.
 */
package com.lorranix.ngtv.ui.homemenu

import android.view.View
import com.lorranix.ngtv.ui.homemenu.profile.ProfileFragment
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.waitFor
import ua.timomega.tv.R

@RunWith(RobolectricTestRunner::class)
class ProfileLogoutTest : HomeMenuTestBase() {

    @Test
    fun logOutEndsBothSessionsAndLandsOnActivationWithTheMenuClosed() {
        val launcher = openLauncherMenu()
        clickMenuRow(4)

        (menu.currentFragment as ProfileFragment).requireView().findViewById<View>(R.id.fragment_profile_log_out).performClick()
        // Logging out finishes asynchronously, so the test waits for the menu to close before the
        // other checks.
        waitFor { !menu.isOpen() }
        assertEquals(AuthOmegaTvActivity::class.java.name, shadowOf(launcher).nextStartedActivityForResult.intent.component!!.className)
        assertFalse(component.sessionManager2.hasSession())
        assertNull(component.sessionManager.currentSession)
    }
}
