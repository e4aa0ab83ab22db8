/*
 * Inflates the filter layout into itself and drives its list through FilterAdapter. Clicks reach
 * the adapter by position, and the adapter edits its own item list so that a header's children
 * appear directly below the header. FilterViewHolder draws each row from the Filter's fields.
 * Without a dismiss callback, Back is still consumed but nothing closes.
 */
package com.lorranix.ngtv.kinozal.ui.presenters

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.kinozal.data.model.Filter
import com.lorranix.ngtv.kinozal.ui.adapters.SelectableListAdapter
import com.lorranix.ngtv.kinozal.ui.layoutmanager.FocusableLinearLayoutManager
import com.lorranix.ngtv.kinozal.ui.viewholders.BaseViewHolder
import com.lorranix.ngtv.kinozal.ui.views.SimpleRecyclerView
import ua.timomega.tv.R

/**
 * A popup list of filter rows. A header that holds filters opens and closes them in place; any
 * other row goes to the item click. Back closes the popup through the dismiss callback.
 */
class FilterView(context: Context) : FrameLayout(context) {

    val adapter = FilterAdapter()
    private var dismissCallback: (() -> Unit)? = null

    init {
        val list = LayoutInflater.from(context).inflate(R.layout.kinozal_filter_view, this, true)
            .findViewById<SimpleRecyclerView>(R.id.rv_filters)
        list.layoutManager = FocusableLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        list.adapter = adapter
        // The list reports positions, not items, so onClick looks the row up itself and ignores a
        // position that has no row.
        list.onItemClickListener = { position -> adapter.onClick(position) }
    }

    fun setDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only the key release is handled here, and it is consumed; the press, and every other
        // key, goes on to the normal dispatch.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dismissCallback?.invoke()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    class FilterAdapter : SelectableListAdapter<Filter<Any>>() {
        /**
         * Null until setOnItemClick is called; clicks on leaf rows before that are dropped.
         */
        private var onItemClick: ((Filter<Any>) -> Unit)? = null

        fun setOnItemClick(listener: (Filter<Any>) -> Unit) {
            onItemClick = listener
        }

        fun onClick(position: Int) {
            val filter = items.getOrNull(position) ?: return
            val children = filter.filters
            // A header without a child list does nothing: neither branch acts on it.
            if (filter.isHeader && children != null) {
                filter.isExpanded = !filter.isExpanded
                if (filter.isExpanded) {
                    // Children go right after their header: a header at position 2 with 3 children
                    // fills positions 3 to 5.
                    items.addAll(position + 1, children)
                    notifyItemRangeInserted(position + 1, children.size)
                } else {
                    // Removal matches the child objects themselves. The notified range assumes
                    // they still sit right after the header, where the expand branch placed them.
                    items.removeAll(children)
                    notifyItemRangeRemoved(position + 1, children.size)
                }
            } else if (!filter.isHeader) {
                onItemClick?.invoke(filter)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Filter<Any>> =
            FilterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.kinozal_item_filter, parent, false))
    }

    class FilterViewHolder(itemView: View) : BaseViewHolder<Filter<Any>>(itemView) {
        private val iconView: ImageView = itemView.findViewById(R.id.iv_filter_icon)
        private val titleView: TextView = itemView.findViewById(R.id.tv_filter_name)
        private val checkView: ImageView = itemView.findViewById(R.id.iv_filter_check)

        override fun bind(item: Filter<Any>) {
            super.bind(item)
            // A string resource id wins over literal text; a row with neither shows empty text.
            titleView.text = item.titleIdFilter?.let { itemView.context.getString(it) } ?: item.titleFilter
            titleView.isActivated = item.isHeader
            iconView.visibility = if (item.resIdIcon != null) View.VISIBLE else View.GONE
            item.resIdIcon?.let { iconView.setImageResource(it) }
            // INVISIBLE, unlike GONE, keeps the check mark's space in the layout while it is
            // hidden.
            checkView.visibility = if (item.isSelected || item.isSelectorVisible) View.VISIBLE else View.INVISIBLE
        }
    }
}
