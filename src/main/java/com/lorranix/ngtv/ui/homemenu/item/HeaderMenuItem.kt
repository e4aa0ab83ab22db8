/*
 * Keeps a menu header's display state apart from the view that shows it, so a recycled HeaderView
 * can be rebound at any time. HeaderMenuItem gives MenuItem zero resource ids, a null fragment
 * class and the header flag, and it exposes one HeaderItemState. Setters such as enable, hide and
 * setTitleRes first write to HeaderState and then forward to the bound view if there is one. bind
 * later replays the stored state onto a new view.
 */
package com.lorranix.ngtv.ui.homemenu.item

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lorranix.ngtv.widgets.header.HeaderView
import listener.OnHeaderViewClickListener

class HeaderMenuItem : MenuItem(0, 0, null, true) {

    val state = HeaderItemState()

    class HeaderItemState internal constructor() {

        // Holds the last view passed to bind. Until bind runs it is null, and the setters only
        // update headerState.
        private var headerView: HeaderView? = null
        private val headerState = HeaderState()
        private var clickListener: OnHeaderViewClickListener? = null

        fun enable() {
            headerState.isEnabled = true
            headerView?.enable()
        }

        fun disable() {
            headerState.isEnabled = false
            headerView?.disable()
        }

        fun hide() {
            headerState.isVisible = false
            headerView?.hide()
        }

        fun onHeaderClick() {
            clickListener?.onClick()
        }

        // The listener is only stored here. A view that is already bound keeps its earlier
        // listener until bind is called again.
        fun setClickListener(clickListener: OnHeaderViewClickListener?) {
            this.clickListener = clickListener
        }

        fun setTitleRes(@StringRes titleRes: Int) {
            // Clearing title keeps bind from applying a stale string title before this resource
            // id.
            headerState.apply {
                titleResId = titleRes
                title = null
            }
            headerView?.setTitle(titleRes)
        }

        fun bind(headerView: HeaderView) {
            this.headerView = headerView
            headerView.setOnHeaderViewClickListener(clickListener)
            headerState.apply {
                if (isFilledStyle) {
                    headerView.setFilledStyle()
                } else {
                    headerView.setDefaultStyle()
                }
                if (isEnabled) {
                    headerView.enable()
                } else {
                    headerView.disable()
                }
                title?.run { headerView.setTitle(this) }
                titleResId?.run { headerView.setTitle(this) }
                drawableResId?.run { headerView.setDrawable(this) }
                if (isVisible) {
                    headerView.show()
                } else {
                    headerView.hide()
                }
            }
        }

        class HeaderState {
            var title: String? = null

            @StringRes
            var titleResId: Int? = null

            @DrawableRes
            val drawableResId: Int? = null
            val isFilledStyle = true
            var isEnabled = true
            var isVisible = true
        }
    }
}
