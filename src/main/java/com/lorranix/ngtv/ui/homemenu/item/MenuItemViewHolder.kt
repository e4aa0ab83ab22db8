/*
 * Shows a normal menu row with its icon and title. As the list reports focus and selection, it
 * shows the focused background, the selected background or neither.
 */
package com.lorranix.ngtv.ui.homemenu.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import databinding.MenuItemBinding
import recycler.BaseViewHolder

class MenuItemViewHolder(binding: MenuItemBinding) : BaseViewHolder<MenuItem>(binding.root) {

    private val iconView: ImageView = binding.ivIconMenuItem
    private val titleView: TextView = binding.tvTitleMenuItem
    private val focusedBackground: View = binding.bgFocusedMenuItem
    private val selectedBackground: View = binding.bgSelectedMenuItem
    private val rightArrow: ImageView = binding.ivRightArrow

    override fun bind(item: MenuItem) {
        iconView.setImageResource(item.drawableResId)
        titleView.setText(item.title)
    }

    /**
     * A selected row shows only the selected background. INVISIBLE keeps the focused background's
     * space, while GONE lets the arrow collapse.
     */
    override fun onSelected() {
        focusedBackground.visibility = View.INVISIBLE
        rightArrow.visibility = View.GONE
        selectedBackground.visibility = View.VISIBLE
    }

    override fun onUnfocused() {
        focusedBackground.visibility = View.INVISIBLE
        selectedBackground.visibility = View.INVISIBLE
        rightArrow.visibility = View.GONE
    }

    /**
     * rightArrow is left as it was, so its visibility here depends on the previous state.
     */
    override fun onFocused() {
        selectedBackground.visibility = View.INVISIBLE
        focusedBackground.visibility = View.VISIBLE
    }
}
