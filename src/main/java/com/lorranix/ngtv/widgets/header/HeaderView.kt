/*
 * A horizontal row built in code: an icon, hidden until a drawable is set, then a title. The
 * background comes from applyBackground, which reads two flags. Each style setter changes its flag
 * and applies the background again, so the order of calls does not matter. enable and disable
 * switch clickability and dim the row.
 */
package com.lorranix.ngtv.widgets.header

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import listener.OnHeaderViewClickListener
import ua.timomega.tv.R

/**
 * A header row: an icon and a title on a filled or plain background that marks focus. Its style
 * comes from the theme of the context it is built with.
 */
class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val iconView = ImageView(context)
    private val titleView = TextView(context)
    /**
     * Starts true, so a new header has the header colour.
     */
    private var filled = true
    private var focusedStyle = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Focusable, so the D-pad can reach the row.
        isFocusable = true
        val padding = resources.getDimensionPixelSize(R.dimen.home_menu_item_padding)
        setPadding(padding, padding, padding, padding)
        iconView.visibility = View.GONE
        titleView.setTextColor(ContextCompat.getColor(context, R.color.home_menu_text))
        addView(iconView)
        addView(titleView)
        applyBackground()
    }

    fun setTitle(@StringRes titleRes: Int) = titleView.setText(titleRes)

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun getTitle(): CharSequence = titleView.text

    fun setDrawable(@DrawableRes drawableRes: Int) {
        // The icon shows only after a drawable has been set.
        iconView.setImageResource(drawableRes)
        iconView.visibility = View.VISIBLE
    }

    fun setFilledStyle() {
        filled = true
        applyBackground()
    }

    fun setDefaultStyle() {
        filled = false
        applyBackground()
    }

    fun setFocusedStyle(focused: Boolean) {
        focusedStyle = focused
        applyBackground()
    }

    fun enable() {
        isEnabled = true
        alpha = 1f
    }

    fun disable() {
        isEnabled = false
        // The row stays visible at half opacity while it is disabled.
        alpha = 0.5f
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun setOnHeaderViewClickListener(listener: OnHeaderViewClickListener?) {
        // A null listener clears the click listener. Otherwise the view argument is dropped and
        // onClick is called with none.
        setOnClickListener(listener?.let { { _: View -> it.onClick() } })
    }

    private fun applyBackground() {
        // Focus wins over fill. A filled, focused row takes the focused colour;
        // setFocusedStyle(false) then goes back to the header colour, or to transparent if the
        // style is default.
        val color = when {
            focusedStyle -> R.color.home_menu_focused
            filled -> R.color.home_menu_header
            else -> android.R.color.transparent
        }
        setBackgroundColor(ContextCompat.getColor(context, color))
    }
}
