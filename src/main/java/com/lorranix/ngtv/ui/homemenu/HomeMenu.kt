package com.lorranix.ngtv.ui.homemenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lorranix.ngtv.ui.homemenu.item.HeaderMenuItem
import com.lorranix.ngtv.ui.homemenu.item.MenuItem
import com.lorranix.ngtv.ui.homemenu.item.MenuItemsAdapter
import com.lorranix.ngtv.ui.homemenu.item.MenuItemsView
import com.lorranix.ngtv.ui.homemenu.parental.SettingParentalControlFragment
import com.lorranix.ngtv.ui.homemenu.payment.PaymentFragment
import com.lorranix.ngtv.ui.homemenu.profile.ProfileFragment
import com.lorranix.ngtv.ui.homemenu.settings.SettingsFragment
import com.lorranix.ngtv.widgets.dpadrecyclerview.DpadRecyclerView
import ua.timomega.tv.R

/**
 * The home menu over playback: a list of pages on the left (settings, parental PIN and, for B2C
 * accounts, balance and profile) and the chosen page beside it. The activity gives it a container
 * view to fill when it opens; closing empties and hides that container.
 */
class HomeMenu(private val isB2c: () -> Boolean) {

    private var activity: FragmentActivity? = null
    private var root: View? = null
    private var menuView: MenuItemsView? = null
    private val adapter = MenuItemsAdapter()

    var currentFragment: BaseHomeMenuFragment? = null
        private set

    fun isOpen() = root != null

    /** Opens on the first page; opened again, it refreshes the page it shows. */
    fun open(activity: FragmentActivity, container: ViewGroup) {
        if (isOpen()) {
            currentFragment?.onRefresh()
            return
        }
        this.activity = activity
        val view = LayoutInflater.from(activity).inflate(R.layout.home_menu, container, false)
        container.addView(view)
        container.visibility = View.VISIBLE
        root = view
        adapter.setItems(buildItems())
        menuView = view.findViewById<MenuItemsView>(R.id.home_menu_items).apply { setAdapter(adapter) }
        view.findViewById<DpadRecyclerView>(R.id.menu_item_recycler_view)
            .setOnItemClickListener { _, _, position -> onItemClick(position) }
        val first = adapter.getItems().indexOfFirst { !it.isHeader }
        show(first)
        menuView?.selectPosition(first)
    }

    fun close() {
        val activity = activity ?: return
        currentFragment?.let {
            it.onHidden()
            it.onFragmentReleased()
            activity.supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
        currentFragment = null
        (root?.parent as? ViewGroup)?.apply {
            removeView(root)
            visibility = View.GONE
        }
        root = null
        menuView = null
        this.activity = null
    }

    /** Back goes to the page first, then from the page to the list, then closes the menu. */
    fun onBackPressed(): Boolean {
        if (!isOpen()) return false
        val page = currentFragment
        when {
            page?.isBackHandled() == true -> Unit
            page?.view?.hasFocus() == true -> {
                page.clearSelection()
                menuView?.requestFocus()
            }
            else -> close()
        }
        return true
    }

    /** Shows the page of the item at position, as a click on its row does. */
    fun show(position: Int) {
        val activity = activity ?: return
        val item = adapter.getItems().getOrNull(position) ?: return
        if (item is HeaderMenuItem) return item.state.onHeaderClick()
        val clazz = item.clazz ?: return
        if (currentFragment?.javaClass != clazz) {
            currentFragment?.let {
                it.onHidden()
                it.onFragmentReleased()
            }
            val fragment = clazz.newInstance() as BaseHomeMenuFragment
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.home_menu_content, fragment)
                .commitNow()
            currentFragment = fragment
            fragment.onShown()
        }
    }

    private fun onItemClick(position: Int) {
        show(position)
        if (adapter.getItems()[position] !is HeaderMenuItem) currentFragment?.requestDefaultFocus()
    }

    private fun buildItems(): List<MenuItem> {
        val header = HeaderMenuItem().apply {
            state.setTitleRes(R.string.home_menu_title)
            state.setClickListener { close() }
        }
        val items = mutableListOf(
            header,
            MenuItem(R.drawable.ic_menu_settings, R.string.home_menu_settings, SettingsFragment::class.java),
            MenuItem(R.drawable.ic_menu_parental, R.string.home_menu_parental, SettingParentalControlFragment::class.java)
        )
        if (isB2c()) {
            items += MenuItem(R.drawable.ic_menu_balance, R.string.home_menu_balance, PaymentFragment::class.java)
            items += MenuItem(R.drawable.ic_menu_profile, R.string.home_menu_profile, ProfileFragment::class.java)
        }
        return items
    }
}
