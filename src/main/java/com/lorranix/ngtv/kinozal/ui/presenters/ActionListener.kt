package com.lorranix.ngtv.kinozal.ui.presenters

import com.lorranix.ngtv.kinozal.data.model.VideoItem

/**
 * What a list of the kinozal reports: a category (or a row's whole list) chosen, a video chosen.
 */
interface ActionListener<T> {
    fun onCategorySelected(item: T)
    fun onVideoSelected(videoItem: VideoItem)
}
