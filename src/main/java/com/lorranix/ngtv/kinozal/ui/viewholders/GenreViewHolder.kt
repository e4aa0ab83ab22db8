/*
 * Binds a Genre to a chip view that create inflates. Its label is resolved at bind time from the
 * holder's context.
 */
package com.lorranix.ngtv.kinozal.ui.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorranix.ngtv.kinozal.data.model.Genre
import ua.timomega.tv.R

/**
 * A genre chip: its title, or its string resource for Genre.All.
 */
class GenreViewHolder(itemView: View) : BaseViewHolder<Genre>(itemView) {
    /**
     * Non-null, unlike the category row's views. A genre layout without tv_genre_name fails here
     * when the holder is built.
     */
    private val titleView: TextView = itemView.findViewById(R.id.tv_genre_name)

    override fun bind(item: Genre) {
        super.bind(item)
        titleView.text = item.titleResId?.let { itemView.context.getString(it) } ?: item.title
    }

    companion object {
        fun create(context: Context, parent: ViewGroup): View =
            LayoutInflater.from(context).inflate(R.layout.kinozal_item_genre, parent, false)
    }
}
