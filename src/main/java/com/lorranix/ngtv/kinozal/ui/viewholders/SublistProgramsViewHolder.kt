/*
 * Builds and binds rows of an outer vertical list, where each row holds its own horizontal video
 * list. createView inflates a row once and wires a single click handler that reads the row's
 * current SubListData from the inner list's tag. Because of that, bind only swaps the title, the
 * tag and the adapter when a row is reused, and each click is resolved against the adapter's items
 * at the moment it happens.
 */
package com.lorranix.ngtv.kinozal.ui.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.kinozal.data.model.Category
import com.lorranix.ngtv.kinozal.data.model.VideoItem
import com.lorranix.ngtv.kinozal.ui.data.SubListData
import com.lorranix.ngtv.kinozal.ui.layoutmanager.FocusableLinearLayoutManager
import com.lorranix.ngtv.kinozal.ui.presenters.ActionListener
import com.lorranix.ngtv.kinozal.ui.views.SimpleRecyclerView
import ua.timomega.tv.R

/**
 * A titled horizontal row of videos. A click on a video selects it, a click on the "more" card
 * runs the row's extendAction. The loading row (create) shows only a progress bar.
 */
class SublistProgramsViewHolder(itemView: View) : BaseViewHolder<SubListData>(itemView) {
    private val titleView: TextView? = itemView.findViewById(R.id.tv_sublist_name)
    private val listView: SimpleRecyclerView? = itemView.findViewById(R.id.rv_sublist)

    override fun bind(item: SubListData) {
        super.bind(item)
        titleView?.text = item.name
        // The tag must point at this row's data. The click handler in createView reads only the
        // tag, so a stale tag would send clicks to the previously bound row's extendAction or
        // items.
        listView?.tag = item
        listView?.adapter = item.adapter
    }

    companion object {
        fun create(context: Context, parent: ViewGroup): SublistProgramsViewHolder =
            SublistProgramsViewHolder(LayoutInflater.from(context).inflate(R.layout.kinozal_item_progress, parent, false))

        fun createView(context: Context, parent: ViewGroup, actionListener: ActionListener<Category>): View {
            val view = LayoutInflater.from(context).inflate(R.layout.kinozal_item_sublist, parent, false)
            view.findViewById<SimpleRecyclerView>(R.id.rv_sublist).apply {
                layoutManager = FocusableLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                directionFocusForExit = setOf(View.FOCUS_UP, View.FOCUS_DOWN, View.FOCUS_LEFT)
                // Position is looked up in the tagged row's adapter. For example, clicking the
                // last card of a row whose items end with MoreVideoItem runs extendAction. A
                // position out of range (null) or the progress placeholder does nothing.
                onItemClickListener = { position ->
                    val data = tag as? SubListData
                    when (val item = data?.adapter?.items?.getOrNull(position)) {
                        // data is known to be non-null here, because a non-null item can only come
                        // from a non-null data.
                        VideoItem.MoreVideoItem -> data.extendAction()
                        null, VideoItem.KinozalProgramProgress -> Unit
                        else -> actionListener.onVideoSelected(item)
                    }
                }
            }
            return view
        }
    }
}
