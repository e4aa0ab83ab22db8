/*
 * Wraps one page of watched video items into a VideosPage, using the same page count rule as the
 * favorites page.
 */
package com.lorranix.ngtv.kinozal.data.service

import com.lorranix.ngtv.kinozal.data.model.VideoItem
import com.lorranix.ngtv.kinozal.data.model.VideosPage

internal class WatchedPageMapper(private val pageNumber: Int) : (List<VideoItem>) -> VideosPage {
    override fun invoke(videoItems: List<VideoItem>): VideosPage = VideosPage().also {videosPage ->
        videosPage.currentPage = pageNumber
        videosPage.videoItems = videoItems
        // For example, page 0 with items gives pagesCount 1, while an empty page 0 gives
        // pagesCount 0.
        if (videoItems.isNotEmpty()) {
            videosPage.pagesCount = pageNumber + 1
        } else {
            videosPage.pagesCount = pageNumber
        }
    }

}
