package com.lorranix.ngtv.kinozal.ui.presenters

import android.content.Context
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.kinozal.data.model.Filter
import com.lorranix.ngtv.kinozal.ui.adapters.SelectableListAdapter
import com.lorranix.ngtv.kinozal.ui.viewholders.BaseViewHolder

/**
 * Stand-in for the kinozal developer's FilterView: a popup list of filter rows; a row that is no
 * header goes to the item click, back closes the popup through the dismiss callback.
 */
class FilterView(context: Context) : FrameLayout(context) {

    val adapter = FilterAdapter()
    private var dismissCallback: (() -> Unit)? = null

    init {
        addView(RecyclerView(context).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        })
    }

    fun setDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dismissCallback?.invoke()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    class FilterAdapter : SelectableListAdapter<Filter<Any>>() {
        private var onItemClick: ((Filter<Any>) -> Unit)? = null

        fun setOnItemClick(listener: (Filter<Any>) -> Unit) {
            onItemClick = listener
        }

        fun onClick(position: Int) {
            val filter = items.getOrNull(position) ?: return
            if (!filter.isHeader) onItemClick?.invoke(filter)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Filter<Any>> =
            object : BaseViewHolder<Filter<Any>>(TextView(parent.context)) {
                override fun bind(item: Filter<Any>) {
                    super.bind(item)
                    (itemView as TextView).text =
                        item.titleIdFilter?.let { itemView.context.getString(it) } ?: item.titleFilter
                    itemView.isSelected = item.isSelected
                    itemView.setOnClickListener { onClick(adapterPosition) }
                }
            }
    }
}
