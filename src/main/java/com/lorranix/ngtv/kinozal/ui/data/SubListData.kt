/*
 * Describes one named list of video items with an optional category, adapter and pagination, plus
 * a replaceable action that does nothing by default. It also supplies an ordering of such lists.
 */
package com.lorranix.ngtv.kinozal.ui.data

import com.lorranix.ngtv.kinozal.data.model.Category
import com.lorranix.ngtv.kinozal.data.model.VideoItem
import com.lorranix.ngtv.kinozal.ui.adapters.SelectableListAdapter
import com.lorranix.ngtv.kinozal.ui.paginations.PaginationByGenre
import java.util.Comparator

open class SubListData(
    val name: String,
    val category: Category?,
    val adapter: SelectableListAdapter<VideoItem>?,
    val pagination: PaginationByGenre?,
    var extendAction: () -> Unit = {}
) {

    companion object {

        /**
         * Sorting with this puts lists in ascending category orderIndex.
         */
        val comparator: Comparator<SubListData>
            get() = COMPARATOR

        // A missing category counts as index 0, on either side.
        private val COMPARATOR =
            Comparator { o1: SubListData, o2: SubListData ->
                (o1.category?.orderIndex ?: 0).compareTo(o2.category?.orderIndex ?: 0)
            }
    }

    // Stands for no list: a blank name and no category, adapter or pagination, so it sorts as
    // index 0.
    object Empty : SubListData("", null, null, null)
}
