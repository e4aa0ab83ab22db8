package com.lorranix.ngtv.ui.homemenu

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.App
import com.lorranix.ngtv.ui.homemenu.settings.SettingsFragment
import com.lorranix.omegatvb2c.activate
import features.Features
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.Session
import stub.server.AuthRoutes
import stub.server.StubServer
import ua.timomega.tv.R

/** A tall screen, so the list shows all its rows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h2000dp")
class SettingsTest {

    class Host : AppCompatActivity(), SettingsFragment.LanguageChangeListener {
        var language: String? = null
        override fun onLanguageChanged(language: String) {
            this.language = language
        }
    }

    private val component get() = (RuntimeEnvironment.getApplication() as App).appComponent
    private lateinit var activity: Host
    private var page: SettingsFragment? = null

    @Before
    fun setUp() {
        StubServer.start()
        StubServer.reset()
        activity = Robolectric.buildActivity(Host::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }

    /** A new settings page, as the menu opens one each time. */
    private fun open() {
        val transaction = activity.supportFragmentManager.beginTransaction()
        page?.let { transaction.remove(it) }
        page = SettingsFragment().also { transaction.add(android.R.id.content, it) }
        transaction.commitNow()
        idle()
    }

    private fun rows(): List<View> {
        val list = page!!.requireView().findViewById<RecyclerView>(R.id.recycler)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun switches() = rows().filterIsInstance<Switch>()

    private fun row(text: Int) = rows().first { (it as? TextView)?.text == activity.getString(text) }

    private fun viewWithText(root: View, text: String): TextView? = when {
        root is TextView && root.text.toString() == text && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun switchesAreSavedShownBackAfterARestartAndReset() {
        component.featuresManager.setEnabled(Features.DEBUG_LOGGER_ENABLED, true)
        open()
        val titles = switches().map { it.text.toString() }
        assertTrue(titles.toString(), titles.containsAll(listOf("Show the current program", "Simple mode", "Send error reports")))

        switches().forEach { it.performClick() }
        open()
        waitFor { switches().size == titles.size && switches().all { it.isChecked } }

        row(R.string.reset_to_default).performClick()
        waitFor { switches().none { it.isChecked } }
        open()
        waitFor { switches().size == titles.size && switches().none { it.isChecked } }
    }

    @Test
    fun speedTestShowsTheSpeedAndTheIpFromTheServer() {
        open()
        row(R.string.btn_speed_test).performClick()
        waitFor { rows().any { (it as? TextView)?.text?.contains("127.0.0.1") == true } }
        val result = rows().mapNotNull { (it as? TextView)?.text?.toString() }.first { it.contains("127.0.0.1") }
        assertTrue(result, result.contains("Mbit/s"))
    }

    @Test
    fun logoutUnbindsThisDeviceAndEndsTheSession() {
        val tv = component.activate()
        component.sessionManager.currentSession = Session(tv.uniqDevice, Session.ContentAccessToken(tv.token), 0, null, null)
        component.authConfig.isOmegaB2c = true
        open()

        row(R.string.logout).performClick()
        idle()
        viewWithText(page!!.childFragmentManager.findFragmentByTag("MESSAGE")!!.requireView(), "Yes")!!.performClick()
        waitFor { component.sessionManager.currentSession == null }
        assertNull(AuthRoutes.devices.getValue(tv.uniqDevice).phone)
        assertFalse(component.sessionManager2.hasSession())
    }

    @Test
    fun languageChoiceReachesTheScreen() {
        open()
        page!!.requireView().findViewById<View>(R.id.lang_en).performClick()
        assertNotNull(activity.language)
    }
}
