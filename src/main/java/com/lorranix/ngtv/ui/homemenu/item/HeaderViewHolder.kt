/*
 * Binds header rows by handing the HeaderView to the item's HeaderItemState, and maps focus
 * changes to the header's focused style.
 */
package com.lorranix.ngtv.ui.homemenu.item

import com.lorranix.ngtv.widgets.header.HeaderView
import recycler.BaseViewHolder

class HeaderViewHolder(private val headerView: HeaderView) : BaseViewHolder<MenuItem>(headerView) {

    /**
     * Items that are not HeaderMenuItem leave the view unchanged.
     */
    override fun bind(item: MenuItem) {
        (item as? HeaderMenuItem)?.state?.bind(headerView) ?: return
    }

    override fun onSelected() {
    }

    override fun onUnfocused() {
        headerView.setFocusedStyle(false)
    }

    override fun onFocused() {
        headerView.setFocusedStyle(true)
    }
}
