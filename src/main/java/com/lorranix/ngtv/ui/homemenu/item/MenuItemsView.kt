/*
 * A frame that inflates its own layout and wraps the DpadRecyclerView holding the home menu. It
 * forwards adapter and selection calls to that list.
 */
package com.lorranix.ngtv.ui.homemenu.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lorranix.ngtv.widgets.dpadrecyclerview.DpadRecyclerView
import dpad.DpadConfig
import ua.timomega.tv.R

class MenuItemsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The lookup is lazy, and its first access happens in init after inflating, so the view exists
     * by then.
     */
    private val menuItemRecyclerViewLazy = lazy { findViewById<DpadRecyclerView>(R.id.menu_item_recycler_view) }
    private val menuItemRecyclerView by menuItemRecyclerViewLazy

    private var adapter: MenuItemsAdapter? = null

    init {
        View.inflate(context, R.layout.menu_item_view, this)
        menuItemRecyclerView.applyConfig(DpadConfig().setMode(1).setEnabled(true))
        menuItemRecyclerView.setRememberLastFocus(true)
        menuItemRecyclerView.setHasFixedSize(true)
    }

    fun selectPosition(position: Int) {
        menuItemRecyclerView.setSelection(position)
    }

    fun setAdapter(adapter: MenuItemsAdapter) {
        this.adapter = adapter
        menuItemRecyclerView.setAdapter(adapter)
        // Forces a full redraw of whatever items the adapter already holds when it is attached.
        adapter.notifyDataSetChanged()
    }
}
