package com.lorranix.ngtv.widgets.dpadrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DpadLayoutManager extends LinearLayoutManager {
  /**
   * Negative markers kept apart from NO_POSITION (-1). They are resolved against the child count
   * on the next layout pass.
   */
  private static final int PENDING_FOCUS_FIRST = -2;

  private static final int PENDING_FOCUS_LAST = -3;

  private boolean dpadNavigationEnabled;

  // Try to maintain new items at the center of the screen
  private boolean scrollToCenter;

  private int pendingFocusPosition = RecyclerView.NO_POSITION;

  /**
   * -1 means unknown. Otherwise this value is used as the item height when no first view is
   * available.
   */
  private int fallbackHeight = -1;

  public DpadLayoutManager(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
  }

  public void setDpadNavigationEnabled(boolean enabled) {
    dpadNavigationEnabled = enabled;
  }

  public void setScrollToCenter(boolean scrollToCenter) {
    this.scrollToCenter = scrollToCenter;
  }

  /**
   * Offset that puts an item's center on the list center. For example, listCenter 540 and item
   * height 120 give 540 - 60 = 480. The result is 0 when no height is known.
   */
  private int computeCenterOffset() {
    final View first = findViewByPosition(findFirstVisibleItemPosition());
    final int listCenter = getHeight() / 2;
    if (first != null) {
      final int itemCenter = first.getHeight() / 2;
      return listCenter - itemCenter;
    } else if (fallbackHeight != -1) {
      final int itemCenter = fallbackHeight / 2;
      return listCenter - itemCenter;
    } else {
      return 0;
    }
  }

  private void scrollToRequestedPosition(int pos) {
    scrollToPosition(pos);
  }

  /**
   * When scrollToCenter is set, the position is placed at the center offset instead of going
   * through the default behavior.
   */
  @Override
  public void scrollToPosition(int position) {
    if (scrollToCenter) {
      int offset = computeCenterOffset();
      if (offset != -1) {
        scrollToPositionWithOffset(position, offset);
        return;
      }
    }
    super.scrollToPosition(position);
  }

  /*
   * Intercept arrow keys on the edge of the list to scroll to the
   * opposite edge instead of moving the DPAD focus out of the list
   */
  @Override
  public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
    final View next = super.onFocusSearchFailed(focused, direction, recycler, state);
    // Acts only when no other view takes focus and wrapping is enabled.
    if ((next == null || next == focused) && dpadNavigationEnabled) {
      final int pos;
      if ((direction == View.FOCUS_DOWN && getOrientation() == VERTICAL) ||
          (direction == View.FOCUS_RIGHT && getOrientation() == HORIZONTAL)) {
        // focus wrapped to top
        pos = 0;
        pendingFocusPosition = PENDING_FOCUS_FIRST;
      } else if ((direction == View.FOCUS_UP && getOrientation() == VERTICAL) ||
          (direction == View.FOCUS_LEFT && getOrientation() == HORIZONTAL)) {
        // focus wrapped to bottom
        pos = getItemCount() - 1;
        pendingFocusPosition = PENDING_FOCUS_LAST;
      } else {
        // focus moving out of list
        return null;
      }

      // Scroll after the current focus traversal has finished
      focused.post(() -> scrollToRequestedPosition(pos));
    }

    return next;
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    super.onLayoutChildren(recycler, state);
    // The marker is set by the wrap logic and cleared after one pass, whether or not a view could
    // be focused. So each wrap is attempted only once.
    if (pendingFocusPosition != RecyclerView.NO_POSITION) {
      final int targetPos = (pendingFocusPosition == PENDING_FOCUS_FIRST)
          ? 0
          : (pendingFocusPosition == PENDING_FOCUS_LAST)
              ? getChildCount() - 1
              : pendingFocusPosition;
      // Guards an empty list, where PENDING_FOCUS_LAST resolves to -1.
      if (targetPos >= 0 && targetPos < getChildCount()) {
        final View target = getChildAt(targetPos);
        target.requestFocus();
      }
      pendingFocusPosition = RecyclerView.NO_POSITION;
    }
  }
}
