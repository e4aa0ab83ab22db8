package com.lorranix.ngtv.ui.homemenu

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.App
import com.lorranix.ngtv.ui.homemenu.parental.SettingParentalControlFragment
import com.lorranix.ngtv.ui.homemenu.settings.SettingsFragment
import com.lorranix.ngtv.ui.main.PlaybackActivity
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import com.lorranix.omegatvb2c.activate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StubServer
import testsupport.waitFor
import ua.timomega.tv.R

/** Opens the home menu over a screen the way playback does and works its pages, on a screen tall enough for every row. */
@Config(qualifiers = "w960dp-h2000dp")
open class HomeMenuTestBase {

    class Host : AppCompatActivity(), SettingsFragment.LanguageChangeListener {
        var language: String? = null
        override fun onLanguageChanged(language: String) {
            this.language = language
        }
    }

    lateinit var activity: Host
    lateinit var container: FrameLayout
    val component get() = (RuntimeEnvironment.getApplication() as App).appComponent
    val menu get() = component.homeMenu

    @Before
    fun openMenu() {
        StubServer.start()
        StubServer.reset()
        activity = Robolectric.buildActivity(Host::class.java).setup().get()
        container = FrameLayout(activity).also { activity.setContentView(it) }
        menu.open(activity, container)
        idle()
    }

    @After
    fun closeMenu() = menu.close()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()


    fun menuRows(): RecyclerView = container.findViewById(R.id.menu_item_recycler_view)

    fun clickMenuRow(position: Int) {
        menuRows().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** The rows of the list on the page the menu shows. */
    fun pageRows(): List<View> {
        val list = menu.currentFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun pageRow(text: Int): View = pageRows().first { (it as? TextView)?.text == activity.getString(text) }

    /** The message dialog the page shows. */
    fun dialog(): View? = menu.currentFragment!!.childFragmentManager.findFragmentByTag("MESSAGE")?.view

    /** The visible view under root that shows exactly this text. */
    fun viewWithText(root: View, text: String): TextView? = when {
        root is TextView && root.text.toString() == text && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * The launcher of a TV bound to an account, as a user starts it: the activation it starts logs
     * in, playback loads and the menu key opens the menu over it.
     */
    fun openLauncherMenu(): PlaybackActivity {
        menu.close()
        component.activate()
        val launcher = Robolectric.buildActivity(PlaybackActivity::class.java).setup().get()
        passActivation(launcher)
        launcher.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU))
        container = launcher.findViewById(R.id.home_menu_container)
        waitFor { menu.isOpen() && menuRows().childCount > 0 }
        return launcher
    }

    /** Runs the activation the launcher started and hands its answer back. */
    fun passActivation(launcher: PlaybackActivity) {
        val started = shadowOf(launcher).nextStartedActivityForResult
        assertEquals(AuthOmegaTvActivity::class.java.name, started.intent.component!!.className)
        val activation = Robolectric.buildActivity(AuthOmegaTvActivity::class.java, started.intent).setup().get()
        waitFor { activation.isFinishing }
        shadowOf(launcher).receiveResult(started.intent, shadowOf(activation).resultCode, null)
    }

    fun reopen() {
        menu.close()
        menu.open(activity, container)
        idle()
    }
}

@RunWith(RobolectricTestRunner::class)
class HomeMenuTest : HomeMenuTestBase() {

    @Test
    fun rowsOpenTheirPagesAndTheHeaderCloses() {
        val titles = (1 until menuRows().adapter!!.itemCount).map {
            menuRows().findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_title_menu_item).text
        }
        assertEquals(listOf("Settings", "Parental control"), titles)
        assertTrue(menu.currentFragment is SettingsFragment)

        clickMenuRow(2)
        assertTrue(menu.currentFragment is SettingParentalControlFragment)

        clickMenuRow(0)
        assertFalse(menu.isOpen())
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun anAccountsTvAlsoHasItsBalanceAndProfile() {
        openLauncherMenu()
        assertEquals(listOf("Settings", "Parental control", "Balance", "Profile"), (1 until menuRows().adapter!!.itemCount).map {
            menuRows().findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_title_menu_item).text
        })
    }
}
