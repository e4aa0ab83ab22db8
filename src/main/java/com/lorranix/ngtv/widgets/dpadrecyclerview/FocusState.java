/*
 * Remembers which list item last held focus by both its adapter position and its item id, so that
 * its view or view holder can be found again after the list changes. remember() records both
 * values. The lookups try the item id first, which only works when the adapter has stable ids, and
 * then fall back to the position. Both lookups return null when the item is not currently laid
 * out.
 */
package com.lorranix.ngtv.widgets.dpadrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import focus.FocusableViewHolder;

class FocusState {

    private int position = RecyclerView.NO_POSITION;

    private long itemId = RecyclerView.NO_ID;

    private View findViewByItemId(RecyclerView list, long itemId) {
        final RecyclerView.Adapter adapter = list.getAdapter();
        // This tests the stored itemId rather than the argument; the two are the same for every
        // call made in this class.
        if (adapter != null && adapter.hasStableIds() && this.itemId != RecyclerView.NO_ID) {
            final RecyclerView.ViewHolder holder = list.findViewHolderForItemId(itemId);
            if (holder != null) {
                // Unlike the other lookups, a hit here also moves focus to the found item view.
                holder.itemView.requestFocus();
                return holder.itemView;
            }
        }
        return null;
    }

    private View findViewByPosition(RecyclerView list, int position) {
        if (position != RecyclerView.NO_POSITION) {
            final RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                return holder.itemView;
            }
        }
        return null;
    }

    private FocusableViewHolder findViewHolderById(RecyclerView list, long itemId) {
        final RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter != null && adapter.hasStableIds() && this.itemId != RecyclerView.NO_ID) {
            final RecyclerView.ViewHolder holder = list.findViewHolderForItemId(itemId);
            // A holder of another type counts as not found, so the caller falls back to the
            // position lookup.
            if (holder != null && holder instanceof FocusableViewHolder) {
                return (FocusableViewHolder) holder;
            }
        }
        return null;
    }

    private FocusableViewHolder findViewHolderByPosition(RecyclerView list, int position) {
        if (position != RecyclerView.NO_POSITION) {
            final RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null && holder instanceof FocusableViewHolder) {
                return (FocusableViewHolder) holder;
            }
        }
        return null;
    }

    void remember(RecyclerView list, View view) {
        position = list.getChildAdapterPosition(view);
        // With an adapter that lacks stable ids this is NO_ID, which makes both id lookups return
        // null and leaves only the position.
        itemId = list.getChildItemId(view);
    }

    View findFocusedView(RecyclerView list) {
        View view = findViewByItemId(list, itemId);
        return view != null ? view : findViewByPosition(list, position);
    }

    FocusableViewHolder findFocusedViewHolder(RecyclerView list) {
        FocusableViewHolder holder = findViewHolderById(list, itemId);
        return holder != null ? holder : findViewHolderByPosition(list, position);
    }
}
