/*
 * Maps watched positions to their video items, writing each position's progress onto the item it
 * holds so the list can show viewing progress.
 */
package com.lorranix.ngtv.kinozal.data.service

import com.lorranix.ngtv.kinozal.data.model.KinozalPosition
import com.lorranix.ngtv.kinozal.data.model.VideoItem

internal object WatchedItemsMapper : (List<KinozalPosition>) -> List<VideoItem> {

    override fun invoke(positions: List<KinozalPosition>): List<VideoItem> =
        positions.map{
            it.videoItem.also {videoItem ->
                videoItem.progress = it.progress
            }
        }
}
