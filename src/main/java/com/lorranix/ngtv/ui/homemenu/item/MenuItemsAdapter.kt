/*
 * Supplies the home-menu list with two kinds of row, chosen per item by MenuItem.isHeader. Header
 * rows get a HeaderView built in code, and other rows inflate the menu item layout. The view type
 * returned by getItemViewType is the only link to onCreateViewHolder, so the two constants must
 * stay distinct.
 */
package com.lorranix.ngtv.ui.homemenu.item

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.lorranix.ngtv.widgets.header.HeaderView
import databinding.MenuItemBinding
import recycler.BaseRecyclerAdapter
import recycler.BaseViewHolder
import ua.timomega.tv.R

class MenuItemsAdapter : BaseRecyclerAdapter<MenuItem, BaseViewHolder<MenuItem>>() {

    companion object {
        private const val ITEM_VIEW_TYPE = 0
        private const val HEADER_VIEW_TYPE = 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItems()[position].isHeader) {
            true -> HEADER_VIEW_TYPE
            false -> ITEM_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<MenuItem> {
        return if (viewType == HEADER_VIEW_TYPE) {
            // The themed wrapper applies HeaderHomeMenuStyle to the header view, since that view
            // is built in code rather than inflated.
            val context = ContextThemeWrapper(parent.context, R.style.HeaderHomeMenuStyle)
            val view = HeaderView(context).apply { layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT) }
            HeaderViewHolder(view)
        } else {
            val binding = MenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MenuItemViewHolder(binding)
        }
    }
}
