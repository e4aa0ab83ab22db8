package com.lorranix.ngtv.kinozal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that reports clicks on its items (touch, or the centre key on an item or on a view
 * inside it that takes no click itself) and the showing of its last item, and lets focus leave only
 * in the directions of directionFocusForExit (read by the focusable layout managers).
 */
class SimpleRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    var directionFocusForExit: Set<Int> = emptySet()

    var onItemClickListener: ((position: Int) -> Unit)? = null

    var onLastItemShownListener: (() -> Unit)? = null

    init {
        addOnChildAttachStateChangeListener(object : OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnClickListener { child ->
                    getChildAdapterPosition(child).takeIf { it != NO_POSITION }?.let { onItemClickListener?.invoke(it) }
                }
                if (getChildAdapterPosition(view) == (adapter?.itemCount ?: 0) - 1) {
                    onLastItemShownListener?.invoke()
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) = Unit
        })
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (super.dispatchKeyEvent(event)) return true
        val child = focusedChild ?: return false
        val isCenter = event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER
        if (isCenter && event.action == KeyEvent.ACTION_UP) child.performClick()
        return isCenter
    }
}
