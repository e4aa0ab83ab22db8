/*
 * Keeps a RecyclerView's items together with one current item and a set of selected items, and
 * asks the RecyclerView to redraw the rows those changes touch. Items are found by equality
 * through indexOf, so when an item appears twice only its first row is redrawn. Pagination stays
 * off until enablePagination is called, and subclasses decide through canLoadMore whether a
 * trailing loading row exists.
 */
package com.lorranix.ngtv.kinozal.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.kinozal.ui.viewholders.BaseViewHolder
import com.lorranix.ngtv.kinozal.ui.viewholders.Selectable
import kotlin.math.max

abstract class SelectableListAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>(), Selectable<T> {
    val items = mutableListOf<T>()
    private var currentItem: T? = null

    override val selectedItem: T?
        get() = currentItem

    override val selectedItems = mutableSetOf<T>()

    private var paginationEnabled: Boolean = false

    override fun getItemCount(): Int = items.size

    open fun enablePagination() {
        paginationEnabled = true
    }

    fun select(item: T) {
        selectedItems.add(item)
        setSelectedItem(item)
    }

    fun appendItems(newData: List<T>) {
        val curSize = items.size
        items.addAll(newData)
        // New rows start at the old size: appending 5 items to 10 reports positions 10 to 14.
        notifyItemRangeInserted(curSize, newData.size)
    }

    fun clearItems() {
        val curSize = items.size
        items.clear()
        notifyItemRangeRemoved(0, curSize)
    }

    open fun canLoadMore(): Boolean {
        return false
    }

    fun clearSelection() {
        // The current item and every selected item still in the list are redrawn as unselected
        // before the set is emptied.
        updateSelection(currentItem, selected = false)
        selectedItems.forEach { updateSelection(it, selected = false) }
        selectedItems.clear()

        currentItem = null
    }

    protected val isPaginationEnabled get() = paginationEnabled

    // Drops the trailing loading placeholder while more pages can be loaded.
    open fun removeLoadingItem() {
        if (paginationEnabled && canLoadMore()) {
            val lastIndex = items.lastIndex
            items.removeAt(items.lastIndex)
            notifyItemRemoved(lastIndex)
        }
    }

    val selectedPosition: Int
        get() {
            // Gives 0 both when nothing is current and when the current item is missing from the
            // list, because indexOf returns -1 then.
            val item = currentItem ?: return 0
            return try {
                max(0, items.indexOf(item))
            } catch (e: RuntimeException) {
                0
            }
        }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.bind(items[position])
    }

    fun setItems(newItems: List<T>?) {
        items.clear()
        if (newItems != null) {
            items.addAll(newItems)
        }
        notifyDataSetChanged()
    }

    fun setSelectedItem(item: T) {
        updateSelection(currentItem, selected = false)
        // currentItem is set here too, so an item missing from the list still becomes current even
        // though no row is redrawn.
        currentItem = item
        updateSelection(item, selected = true)
    }

    fun asSelectable(): Selectable<T> = this

    private fun updateSelection(item: T?, selected: Boolean) {
        item ?: return
        val position = items.indexOf(item)
        if (position == -1) {
            return
        }
        currentItem = if (selected) item else null
        notifyItemChanged(position)
    }

    companion object
}
