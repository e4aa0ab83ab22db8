package com.lorranix.ngtv.kinozal.ui.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a SelectableListAdapter: bind keeps the item it shows.
 */
open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var item: T? = null
        private set

    open fun bind(item: T) {
        this.item = item
    }
}
