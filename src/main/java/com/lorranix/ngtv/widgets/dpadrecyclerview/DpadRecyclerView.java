package com.lorranix.ngtv.widgets.dpadrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.ngtv.mediateka.share.UtilsKt;
import com.lorranix.ngtv.widgets.multileveldrawer.MultiLevelDrawerView;

import java.util.ArrayList;

import dpad.DpadConfig;

import focus.FocusableViewHolder;
import keys.KeyCodes;

/**
 * List that manages its own focus and selection state for D-pad navigation. It remembers the
 * focused item across focus loss and adapter changes.
 */
public class DpadRecyclerView extends MultiLevelDrawerView
        implements ViewTreeObserver.OnGlobalFocusChangeListener {

    private static final String TAG = DpadRecyclerView.class.getSimpleName();

    /**
     * Remembers the last focused item by both position and stable id.
     */
    private final FocusState focusState = new FocusState();

    private OnItemClickListener itemClickListener;

    private OnItemSelectedListener itemSelectedListener;

    private SelectionAdapterObserver dataObserver = new SelectionAdapterObserver();

    // Handle selection when called from layout()
    private int pendingLayoutSelection = RecyclerView.NO_POSITION;

    /**
     * When true, regaining focus returns to the remembered item. When false, focus that arrives
     * with a source rect searches from that rect instead.
     */
    private boolean rememberLastFocus = true;

    public DpadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDpadFocus(context, attrs, 0);
    }

    private void pressItem(final FocusableViewHolder holder) {
        holder.press();
    }

    private void releaseItem(final FocusableViewHolder holder) {
        holder.release();
    }

    private void initDpadFocus(Context context, AttributeSet attrs, int defStyle) {
        // focus mode
        setFocusable(true);
        // The list itself takes focus first, so onFocusChanged can redirect focus to the
        // remembered child.
        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        setWillNotDraw(false);
    }

    private boolean isChildInside(View childView) {
        // False for null, for an empty list, and for views outside this hierarchy.
        return childView != null && getChildCount() > 0 && UtilsKt.containsView(this, childView);
    }

    private boolean isDpadKey(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        // Both the down and the up of a D-pad click key count; the caller tells them apart.
        return KeyCodes.isDpadKey(keyCode);
    }

    private void onChildClicked(View child) {
        // find view holder
        final ViewHolder holder = getChildViewHolder(child);
        if (holder != null) {
            // The cast assumes every holder in this list is a FocusableViewHolder. Any other type
            // throws ClassCastException.
            pressItem((FocusableViewHolder) holder);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(this, child, holder.getAdapterPosition());
            }
        }
    }

    private void onChildFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            // view now has focus
            updateFocusedItem(null, view);
        }
    }

    /*
     * Set the focus state for one item
     */
    private void updateFocusedItem(View old, View view) {
        // find view holder
        final FocusableViewHolder oldHolder = focusState.findFocusedViewHolder(this);
        // deselect old item
        if (oldHolder != null) {
            if (oldHolder.isSelected()) {
                oldHolder.deselect();
            } else {
                oldHolder.reset();
            }
        }

        // Must run after the old holder is resolved and before the new one is looked up. Swapping
        // the order would reset the new item instead of the old one.
        focusState.remember(this, view);

        // select the new item
        final FocusableViewHolder newHolder = focusState.findFocusedViewHolder(this);

        if (newHolder != null) {
            if (isInTouchMode()) {
                // in touch mode, deselect and press the new item
                newHolder.deselect();
                pressItem(newHolder);
            } else {
                // in dpad mode, select the item
                newHolder.select();
                releaseItem(newHolder);
            }
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(this, view, newHolder.getAdapterPosition());
            }
        }
    }

    private void moveFocusInDirection(int direction, Rect previouslyFocusedRect) {
        final FocusFinder finder = FocusFinder.getInstance();

        // A null rect makes the search start from the list's own top-left corner.
        if (previouslyFocusedRect == null) {
            // offset the rect from ourselves
            previouslyFocusedRect = new Rect(0, 0, 0, 0);
        }

        View child = finder.findNextFocusFromRect(this, previouslyFocusedRect, direction);

        final int fallbackIndex = 0;

        // Fallback to first child if no child was found
        if (child == null) {
            // An empty list has no child at index 0, so focus stays where it is.
            child = this.getChildAt(fallbackIndex);
        }

        if (child != null) {
            child.requestFocus();
        }
    }

    private void setSelectionOnLayout(int position) {
        // find view holder
        final ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder != null) {
            // Focus moves only if the list holds it. Otherwise the item is just remembered for the
            // next focus gain.
            if (hasFocus()) {
                holder.itemView.requestFocus();
            } else {
                focusState.remember(this, holder.itemView);
            }
        }
    }

    //
    // Automatically attach onClick/OnFocusChange listener to all child views
    // Capture focus/click events so that we can manage the list focus state
    //
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {

        super.addView(child, index, params);

        // Every added child becomes clickable and gets these listeners. They replace any click or
        // focus listener set on it before it was added.
        child.setClickable(true);
        child.setOnClickListener(this::onChildClicked);
        child.setOnFocusChangeListener(this::onChildFocusChanged);
    }

    //
    // Check for DPAD keyups and manage the focus state of the selected child view
    //
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final boolean keyHandled = super.dispatchKeyEvent(event);

        if (isDpadKey(event)) {
            final View view = getFocusedChild();
            if (view != null) {
                final FocusableViewHolder holder = (FocusableViewHolder) getChildViewHolder(view);
                if (holder != null && event.getAction() == KeyEvent.ACTION_UP
                        && isDpadKey(event) && event.getRepeatCount() == 0) {
                    pressItem(holder);
                }
            }
        }
        return keyHandled;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // While unfocused, the list offers only itself. Focus therefore enters through
        // onFocusChanged and lands on the remembered item.
        if (hasFocus()) {
            // focus us, delegate to super for focus list
            super.addFocusables(views, direction, focusableMode);
        } else if (isFocusable()) {
            // bypass using the focus list
            views.add(this);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public OnItemSelectedListener getOnItemSelectedListener() {
        return itemSelectedListener;
    }

    public int getSelectedItemPosition() {
        return getChildAdapterPosition(getFocusedChild());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so the listener does not outlive the
        // window attachment.
        getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Ignored while scrolling. Focus is redirected only when the list is idle.
        if (gainFocus && getScrollState() == SCROLL_STATE_IDLE) {
            final boolean focusSearch = (!rememberLastFocus && (previouslyFocusedRect != null));
            final View child = focusState.findFocusedView(this);
            // Falls back to a directional search when no remembered view is currently bound.
            if (focusSearch || child == null) {
                moveFocusInDirection(direction, previouslyFocusedRect);
            } else if (direction != View.FOCUS_DOWN) { // ignore focus from above
                child.requestFocus();
            }
        }
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Reacts only when focus leaves a visible list for a view outside it. The item is
        // deselected but stays remembered.
        if ((getVisibility() != View.VISIBLE) || !isChildInside(oldFocus) || isChildInside(newFocus)) {
            // ignore focus outside or inside the list
        } else {
            // defocus the current selection
            FocusableViewHolder holder = focusState.findFocusedViewHolder(this);
            if (holder != null) {
                holder.deselect();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // perform any pending selection from layout
        if (pendingLayoutSelection != RecyclerView.NO_POSITION) {
            setSelectionOnLayout(pendingLayoutSelection);
            // Cleared after one attempt, even if that position had no view holder.
            pendingLayoutSelection = RecyclerView.NO_POSITION;
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // Moves the observer from the old adapter to the new one, so only one adapter notifies it.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public boolean isRememberLastFocus() {
        return rememberLastFocus;
    }

    /**
     * Lays the list out as the config says: one column, wrap-around at the edges when circular,
     * the focused item kept at the center when a focus scale is set, D-pad focus on when enabled.
     */
    public void applyConfig(DpadConfig config) {
        final DpadLayoutManager layoutManager = new DpadLayoutManager(getContext(), null, 0, 0);
        layoutManager.setDpadNavigationEnabled(config.isCircular());
        layoutManager.setScrollToCenter(config.getFocusScale() > 0);
        setLayoutManager(layoutManager);
        setFocusable(config.isEnabled());
    }

    public void setRememberLastFocus(boolean flag) {
        rememberLastFocus = flag;
    }

    /**
     * pos is also kept for the next layout, where its holder is focused or remembered.
     */
    public void setSelection(int pos) {
        scrollToPosition(pos);
        // guarantee the selection on the next layout
        pendingLayoutSelection = pos;
    }

    public interface OnItemClickListener {
        void onItemClick(DpadRecyclerView parent, View view, int position);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(DpadRecyclerView parent, View view, int position);
    }

    private class SelectionAdapterObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            // data set modified - reset state
            if (!getAdapter().hasStableIds()) {
                pendingLayoutSelection = getSelectedItemPosition();

                if (pendingLayoutSelection == RecyclerView.NO_POSITION) {
                    // When no child is focused, the selection falls back to the first item.
                    pendingLayoutSelection = 0;
                }
            }

        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // items changed - determine if we need to update the current selection
            if (!getAdapter().hasStableIds()) {
                final int currentPosition = getSelectedItemPosition();
                if (currentPosition >= positionStart &&
                        currentPosition < (positionStart + itemCount)) {
                    pendingLayoutSelection = getSelectedItemPosition();
                }
                if (pendingLayoutSelection == RecyclerView.NO_POSITION) {
                    pendingLayoutSelection = 0;
                }
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            // The payload is ignored. This is handled the same as the change without one.
            onItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // items inserted - validate our selection is still correct
            final int currentPosition = getSelectedItemPosition();
            // A selection inside the inserted range shifts by itemCount. For example, selection 5
            // with 3 items at 4: 5 lies in [4, 7) and becomes 8.
            if (currentPosition >= positionStart &&
                    currentPosition < positionStart + itemCount) {
                setSelection(currentPosition + itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // items moved - validate our position is still correct
            final int currentPosition = getSelectedItemPosition();
            // For example, 2 items moved from 3 to 10 with selection 4: the selection becomes 4 -
            // 3 + 10 = 11.
            if (currentPosition >= fromPosition &&
                    currentPosition < (fromPosition + itemCount)) {
                setSelection(currentPosition - fromPosition + toPosition);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // items removed - validate our selection is still correct
            final int currentPosition = getSelectedItemPosition();
            // A selection inside the removed range moves to positionStart. For example, removing 3
            // items at 2 with selection 3 selects 2.
            if (currentPosition >= positionStart &&
                    currentPosition < (positionStart + itemCount)) {
                setSelection(positionStart);
            }
        }
    }
}
