/*
 * Extends LinearLayoutManager for D-pad navigation. Focus moves only to views inside the attached
 * RecyclerView unless the host view allows leaving in that direction. At the forward edge the list
 * scrolls by one item and replays the key after the next layout, so focus reaches the newly shown
 * item. The RecyclerView is held only between attach and detach.
 */
package com.lorranix.ngtv.kinozal.ui.layoutmanager

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.kinozal.ui.views.SimpleRecyclerView
import logging.Logger

class FocusableLinearLayoutManager : LinearLayoutManager {
    /**
     * This is the candidate from the last intercepted focus search, or the focused view itself
     * when nothing was found. It also serves as the fallback when the base focus search fails.
     */
    private var nextFocusView: View? = null

    val directionFocusForExit: Set<Int>?
        get() = recyclerView.let { if (it is SimpleRecyclerView) it else null }?.directionFocusForExit

    /**
     * The exit direction is forward along the scroll axis: down for vertical lists, right for
     * horizontal ones. The orientation constructor sets it again for the orientation it applies.
     */
    private var directionFocusExit = if (orientation == RecyclerView.VERTICAL) View.FOCUS_DOWN else View.FOCUS_RIGHT

    var recyclerView: RecyclerView? = null
        private set

    constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Starts from the attribute constructor with no attributes, then applies the orientation, the
     * exit direction that matches it and reverse layout.
     */
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : this(context) {
        setOrientation(orientation)
        directionFocusExit = if (orientation == RecyclerView.VERTICAL) {
            View.FOCUS_DOWN
        } else {
            View.FOCUS_RIGHT
        }
        setReverseLayout(reverseLayout)
    }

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
        // If nothing was found, nextFocusView equals focused, and that is how the edge is detected
        // below.
        nextFocusView = findNextFocus ?: focused
        // At the edge in the scroll direction: scroll further and retry the key after layout.
        if (focused == nextFocusView) {
            if (direction == directionFocusExit) {
                recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(
                    FocusableLinearExitListener(
                        direction
                    )
                )
                // Scrolls one item along the list, so the key finds the next item after layout.
                if (orientation == RecyclerView.HORIZONTAL) recyclerView?.smoothScrollBy(focused.measuredWidth, 0) else recyclerView?.smoothScrollBy(0, focused.measuredHeight)
            }
        }
        // A found view is returned. If none is found and the direction is in the exit set, null
        // lets RecyclerView run its own search so focus can leave. Otherwise the focused view is
        // returned and focus stays.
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

    inner class FocusableLinearExitListener(private val directionFocus: Int) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Removed on the first layout, so each registration replays the key once. Only down or
            // right come from the intercept; any other direction would send key code 0.
            recyclerView?.viewTreeObserver?.removeGlobalOnLayoutListener(this)
            recyclerView?.dispatchKeyEvent(
                KeyEvent(KeyEvent.ACTION_DOWN, when (directionFocus) {
                    View.FOCUS_DOWN -> KeyEvent.KEYCODE_DPAD_DOWN
                    View.FOCUS_UP -> KeyEvent.KEYCODE_DPAD_UP
                    View.FOCUS_LEFT -> KeyEvent.KEYCODE_DPAD_LEFT
                    View.FOCUS_RIGHT -> KeyEvent.KEYCODE_DPAD_RIGHT
                    else -> 0
                })
            )
        }
    }
}
