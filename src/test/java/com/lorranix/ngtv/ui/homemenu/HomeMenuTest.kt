package com.lorranix.ngtv.ui.homemenu

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.App
import com.lorranix.ngtv.ui.homemenu.parental.SettingParentalControlFragment
import com.lorranix.ngtv.ui.homemenu.settings.SettingsFragment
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
}
