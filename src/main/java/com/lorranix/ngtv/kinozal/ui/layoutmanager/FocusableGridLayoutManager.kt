/*
 * Extends GridLayoutManager so that D-pad focus stays inside the grid unless the host view allows
 * leaving in that direction. Each focus search first looks for the next focusable view inside the
 * attached RecyclerView. If there is none in the forward direction, the list scrolls by one item
 * and a one-shot layout listener replays the key. The RecyclerView is held only between attach and
 * detach.
 */
package com.lorranix.ngtv.kinozal.ui.layoutmanager

import android.content.Context
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.kinozal.ui.views.SimpleRecyclerView
import logging.Logger

class FocusableGridLayoutManager(
    private val context: Context,
    spanCount: Int,
    orientation: Int,
    reverseLayout: Boolean,
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {
    private var nextFocusView: View? = null
    /**
     * Uses the constructor's orientation: forward means down for vertical grids and right for
     * horizontal ones.
     */
    private var directionFocusExit: Int = if (orientation == RecyclerView.VERTICAL) {
        View.FOCUS_DOWN
    } else {
        View.FOCUS_RIGHT
    }

    val directionFocusForExit: Set<Int>?
        get() = recyclerView.let { if (it is SimpleRecyclerView) it else null }?.directionFocusForExit

    var recyclerView: RecyclerView? = null
        private set

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(view, recycler)
        recyclerView = null
    }

    override fun onFocusSearchFailed(
        focused: View,
        focusDirection: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
    ): View? {
        return super.onFocusSearchFailed(focused, focusDirection, recycler, state)
            ?: nextFocusView
    }

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val findNextFocus = FocusFinder.getInstance().findNextFocus(recyclerView, focused, direction)

        // If no candidate is found, the focused view itself is stored, and that equality marks the
        // edge below.
        nextFocusView = findNextFocus ?: focused
        // At the edge in the scroll direction: scroll further and retry the key after layout.
        if (focused == nextFocusView) {
            if (direction == directionFocusExit) {
                recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(
                    FocusableGridExitListener(
                        direction
                    )
                )
                // Scrolls one item along the list, so the key finds the next item after layout.
                if (orientation == RecyclerView.HORIZONTAL) recyclerView?.smoothScrollBy(focused.measuredWidth, 0) else recyclerView?.smoothScrollBy(0, focused.measuredHeight)
            }
        }
        // A found view is returned. If none is found and the direction is in the exit set, null
        // lets RecyclerView run its own search so focus can leave. Otherwise the focused view is
        // returned and focus stays where it is.
        return if (findNextFocus != null || directionFocusForExit?.contains(direction) == true) {
            findNextFocus
        } else {
            nextFocusView
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // The exception is logged and swallowed, so the app does not crash and the rest of
            // that layout pass is skipped.
            Logger.log("TAG", "meet a IOOBE in RecyclerView")
        }
    }

    inner class FocusableGridExitListener(private val directionFocus: Int) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed on the first layout, so each registration replays the key once. Only down or
            // right arrive here from the intercept; any other direction would send key code 0.
            recyclerView?.viewTreeObserver?.removeGlobalOnLayoutListener(this)
            recyclerView?.dispatchKeyEvent(
                KeyEvent(
                    KeyEvent.ACTION_DOWN,
                    when (directionFocus) {
                        View.FOCUS_DOWN -> KeyEvent.KEYCODE_DPAD_DOWN
                        View.FOCUS_UP -> KeyEvent.KEYCODE_DPAD_UP
                        View.FOCUS_LEFT -> KeyEvent.KEYCODE_DPAD_LEFT
                        View.FOCUS_RIGHT -> KeyEvent.KEYCODE_DPAD_RIGHT
                        else -> 0
                    }
                )
            )
        }
    }
}
