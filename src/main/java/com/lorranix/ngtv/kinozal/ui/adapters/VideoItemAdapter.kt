/*
 * Adapts VideoItem rows into three kinds of holder: a progress row, a "more" tile, and regular
 * items built with the adapter's orientation and scale. enablePagination appends the
 * KinozalProgramProgress marker only while isPaginationEnabled is false. canLoadMore reports
 * whether a marker is anywhere in the list. scale is read only when holders are created, so
 * changing it affects new holders, not ones already built.
 */
package com.lorranix.ngtv.kinozal.ui.adapters

import android.view.ViewGroup

import com.lorranix.ngtv.kinozal.data.model.VideoItem
import com.lorranix.ngtv.kinozal.ui.viewholders.BaseViewHolder
import com.lorranix.ngtv.kinozal.ui.viewholders.VideoItemViewHolder

class VideoItemAdapter(private val orientation: Int) : SelectableListAdapter<VideoItem>() {

	var scale = 1f

	override fun getItemViewType(position: Int): Int {
		val item = items[position]
		return when {
			// onCreateViewHolder switches on these values: 2 is the progress marker, 3 is the
			// "more" tile and 1 is any other item.
			item is VideoItem.KinozalProgramProgress -> 2
			item is VideoItem.MoreVideoItem -> 3
			else -> 1
		}
	}

	override fun enablePagination() {
		if (!isPaginationEnabled) {
			super.enablePagination()
			// The marker goes at the end, and notifyItemInserted is given its new last index.
			items.add(VideoItem.KinozalProgramProgress)
			notifyItemInserted(items.lastIndex)
		}
	}

	/**
	 * This scans the whole list, so a marker at any position counts, not only one at the end.
	 */
	override fun canLoadMore(): Boolean = items.any { it is VideoItem.KinozalProgramProgress }

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<VideoItem> {
		return when (viewType) {
			2 -> VideoItemViewHolder.createProgress(parent.context, parent)
			3 -> VideoItemViewHolder.createMore(parent.context, parent, orientation, scale)
			else -> VideoItemViewHolder(
				VideoItemViewHolder.create(parent.context, parent, orientation, scale),
				orientation
			)
		}
	}
}
