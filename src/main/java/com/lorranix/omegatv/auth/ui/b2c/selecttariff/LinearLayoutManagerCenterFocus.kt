/*
 * A LinearLayoutManager that smooth-scrolls with CenterSmoothScroller to whichever item takes
 * focus during focus search. When centerPosition is true, it also adds ItemsDecoration to the
 * attached RecyclerView. onAttachedToWindow stores the RecyclerView that onInterceptFocusSearch
 * needs, and onDetachedFromWindow clears it and removes the decoration. Focus search runs in the
 * RecyclerView's parent, and the found item is then scrolled to through smoothScrollToPosition.
 */
package com.lorranix.omegatv.auth.ui.b2c.selecttariff

import android.content.Context
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class LinearLayoutManagerCenterFocus(
  private val context: Context,
  orientation: Int,
  reverseLayout: Boolean,
  private val centerPosition: Boolean = true
) : LinearLayoutManager(context, orientation, reverseLayout) {

  private var recycler: RecyclerView? = null
  private var lastFocusedPosition: Int = -1
  private val itemsDecoration by lazy { ItemsDecoration() }

  override fun onAttachedToWindow(view: RecyclerView?) {
    super.onAttachedToWindow(view)
    recycler = view
    if (centerPosition) {
      view?.addItemDecoration(itemsDecoration)
    }
  }
  override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
    this.recycler = null
    if (centerPosition) {
      view?.removeItemDecoration(itemsDecoration)
    }
    super.onDetachedFromWindow(view, recycler)
  }

  override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {

    // A NO_POSITION request does nothing, and a request for the position already stored in
    // lastFocusedPosition starts no second scroll.
    if (position == RecyclerView.NO_POSITION || lastFocusedPosition == position) {
      if (position != RecyclerView.NO_POSITION)
        lastFocusedPosition = position
      return
    }

    val linearSmoothScroller =
      CenterSmoothScroller(context)
    linearSmoothScroller.targetPosition = position
    startSmoothScroll(linearSmoothScroller)
    lastFocusedPosition = position
  }

  override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
    // With no attached RecyclerView, or a parent that is not a ViewGroup, this returns null, which
    // leaves focus search to the default handling.
    val pager = recycler?.parent as? ViewGroup ?: return null

    val result = FocusFinder.getInstance().findNextFocus(pager, focused, direction) ?: return null

    recycler?.findContainingItemView(result)?.let { recycler?.smoothScrollToPosition(getPosition(it)) }
    return result
  }

}
