/*
 * Works the settings page, which the menu shows first when opened. Switch states must survive
 * reopening and go back to off on reset, and the speed test shows the server's IP and a 0 Mbit/s
 * fallback. Logout unbinds the device on the server and clears both sessions, and a language
 * choice renames the playing channel at once. switches() reads only the page rows that are Switch
 * views, and reopen() closes the menu and opens it again by its key so the page is rebuilt from
 * saved values.
 */
package com.lorranix.ngtv.ui.homemenu

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.lorranix.debuglogger.ui.LoggerDebugActivity
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.AuthRoutes
import stub.server.HomeMenuRoutes
import testsupport.waitFor
import ua.timomega.tv.R

@RunWith(RobolectricTestRunner::class)
class SettingsTest : HomeMenuTestBase() {

    private fun switches() = pageRows().filterIsInstance<Switch>()

    @Test
    fun switchesAreSavedShownBackAfterARestartAndReset() {
        openLauncherMenu()
        // "Send error reports" is the feature the debug_logger remote flag (on by default) switches on.
        val titles = switches().map { it.text.toString() }
        assertTrue(titles.toString(), titles.containsAll(listOf("Show the current program", "Simple mode", "Send error reports")))

        // Clicking toggles every switch on from the unchecked state reset leaves them in.
        switches().forEach { it.performClick() }
        reopen()
        // Sending reports switched the debug logger on: its overlay switch and history join the page.
        waitFor { switches().size == titles.size + 1 && switches().all { it.isChecked } }
        pageRow(R.string.debug_log_history).performClick()
        assertEquals(LoggerDebugActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        pageRow(R.string.reset_to_default).performClick()
        reopen()
        // Reset returns to the original switch count, all unchecked.
        waitFor { switches().size == titles.size && switches().none { it.isChecked } }
    }

    @Test
    fun speedTestShowsTheSpeedAndTheIpFromTheServer() {
        openLauncherMenu()
        pageRow(R.string.btn_speed_test).performClick()
        waitFor { pageRows().any { (it as? TextView)?.text?.contains("127.0.0.1") == true } }
        val result = pageRows().mapNotNull { (it as? TextView)?.text?.toString() }.first { it.contains("127.0.0.1") }
        assertTrue(result, result.contains("Mbit/s"))

        // A failed test measures a whole 0 Mbit/s, which the row shows in place of the last speed.
        HomeMenuRoutes.speedTestCode = 503
        pageRow(R.string.btn_speed_test).performClick()
        waitFor { pageRows().any { (it as? TextView)?.text?.toString() == "Poor connection\n0 Mbit/s\nYour IP: 127.0.0.1" } }
    }

    @Test
    fun logoutUnbindsThisDeviceAndLandsOnActivationWithTheMenuClosed() {
        val launcher = openLauncherMenu()
        // Read before logout, since the session is cleared afterwards and the id keys the server's
        // device record.
        val uniq = component.sessionManager.currentSession!!.userId!!

        pageRow(R.string.logout).performClick()
        idle()
        // Logout asks first; "Yes" in the "MESSAGE" dialog confirms.
        viewWithText(dialog()!!, "Yes")!!.performClick()
        waitFor { !menu.isOpen() && shadowOf(launcher).peekNextStartedActivityForResult() != null }
        assertEquals(View.GONE, container.visibility)
        assertEquals(AuthOmegaTvActivity::class.java.name, shadowOf(launcher).nextStartedActivityForResult.intent.component!!.className)
        assertNull(component.sessionManager.currentSession)
        // The device record's phone is null on the server, so this device is no longer bound to
        // the account.
        assertNull(AuthRoutes.devices.getValue(uniq).phone)
        assertFalse(component.sessionManager2.hasSession())
    }

    @Test
    fun languageChoiceRenamesThePlayingChannel() {
        openLauncherMenu()
        // The launcher names its channel again in the language chosen.
        val name = activity.findViewById<TextView>(R.id.info_view_tv_channel_name).apply { text = "" }
        menu.currentFragment!!.requireView().findViewById<View>(R.id.lang_ua).performClick()
        // Checked straight after the click with no wait, so the renaming happens synchronously.
        assertEquals("Channel 5", name.text.toString())
    }
}
