package com.lorranix.ngtv.ui.homemenu

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.App
import com.lorranix.ngtv.ui.homemenu.parental.SettingParentalControlFragment
import com.lorranix.ngtv.ui.homemenu.settings.SettingsFragment
import com.lorranix.ngtv.ui.main.PlaybackActivity
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.press
import testsupport.startLauncher
import testsupport.waitFor
import ua.timomega.tv.R

/** Opens the home menu over the launcher and works its pages, on a screen tall enough for every row. */
@Config(qualifiers = "w960dp-h2000dp")
open class HomeMenuTestBase {

    lateinit var activity: PlaybackActivity
    lateinit var container: FrameLayout
    val component get() = (RuntimeEnvironment.getApplication() as App).appComponent
    val menu get() = component.homeMenu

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

    /** The launcher of a TV bound to an account, as a user starts it; the menu key opens the menu over it. */
    fun openLauncherMenu(): PlaybackActivity {
        activity = startLauncher()
        press(activity, KeyEvent.KEYCODE_MENU)
        container = activity.findViewById(R.id.home_menu_container)
        waitFor { menu.isOpen() && menuRows().childCount > 0 }
        return activity
    }

    /** Runs the activation the launcher started and hands its answer back. */
    fun passActivation(launcher: PlaybackActivity) {
        val started = shadowOf(launcher).nextStartedActivityForResult
        assertEquals(AuthOmegaTvActivity::class.java.name, started.intent.component!!.className)
        val activation = Robolectric.buildActivity(AuthOmegaTvActivity::class.java, started.intent).setup().get()
        waitFor { activation.isFinishing }
        shadowOf(launcher).receiveResult(started.intent, shadowOf(activation).resultCode, null)
    }

    /** The menu closed and opened again by its key. */
    fun reopen() {
        menu.close()
        press(activity, KeyEvent.KEYCODE_MENU)
        waitFor { menu.isOpen() && menuRows().childCount > 0 }
    }
}

@RunWith(RobolectricTestRunner::class)
class HomeMenuTest : HomeMenuTestBase() {

    @Test
    fun rowsOpenTheirPagesAndTheHeaderCloses() {
        openLauncherMenu()
        val titles = (1 until menuRows().adapter!!.itemCount).map {
            menuRows().findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_title_menu_item).text
        }
        // An account's TV also has its balance and profile.
        assertEquals(listOf("Settings", "Parental control", "Balance", "Profile"), titles)
        assertTrue(menu.currentFragment is SettingsFragment)

        clickMenuRow(2)
        assertTrue(menu.currentFragment is SettingParentalControlFragment)

        clickMenuRow(0)
        assertFalse(menu.isOpen())
        assertEquals(View.GONE, container.visibility)
    }
}
