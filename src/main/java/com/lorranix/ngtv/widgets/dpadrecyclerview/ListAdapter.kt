package com.lorranix.ngtv.widgets.dpadrecyclerview

import androidx.recyclerview.widget.RecyclerView
import focus.FocusableViewHolder

/**
 * Adapter of a D-pad list: keeps the items and hands the click and the D-pad focus of a row to
 * its ItemActionListener together with the row's item.
 */
abstract class ListAdapter<T, VH : FocusableViewHolder> : RecyclerView.Adapter<VH>() {

    private val items = ArrayList<T>()

    private var itemListener: ItemActionListener<T>? = null

    /** Replaces the items; the caller notifies the change. */
    fun setItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
    }

    fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size

    fun setItemListener(listener: ItemActionListener<T>?) {
        itemListener = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (recyclerView is DpadRecyclerView) {
            recyclerView.setOnItemClickListener { _, _, position ->
                if (position in items.indices) itemListener?.onItemSelected(items[position], position)
            }
            recyclerView.setOnItemSelectedListener { _, _, position ->
                if (position in items.indices) itemListener?.onItemFocused(items[position], position)
            }
        }
    }

    interface ItemActionListener<T> {
        /** The row was clicked. */
        fun onItemSelected(model: T, position: Int)

        /** The D-pad focus moved onto the row. */
        fun onItemFocused(model: T, position: Int)
    }
}
