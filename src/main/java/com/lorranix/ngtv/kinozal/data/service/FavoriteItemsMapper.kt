/*
 * Maps stored favorite positions to their video items in the same order, without carrying over any
 * progress value.
 */
package com.lorranix.ngtv.kinozal.data.service

import com.lorranix.ngtv.kinozal.data.model.KinozalPosition
import com.lorranix.ngtv.kinozal.data.model.VideoItem

internal object FavoriteItemsMapper : (List<KinozalPosition>) -> List<VideoItem> {

    override fun invoke(positions: List<KinozalPosition>): List<VideoItem> =
        positions.map{
            it.videoItem
        }
}
