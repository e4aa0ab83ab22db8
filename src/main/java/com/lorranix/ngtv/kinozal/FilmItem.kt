package com.lorranix.ngtv.kinozal

import com.lorranix.ngtv.kinozal.data.model.VideoItem

/**
 * A stream to play: the video it belongs to (its watched position is saved under it, and under
 * the episode for a series' episode), the title to show, the stream url and the watched share in
 * percent to resume from.
 */
data class FilmItem(
    val videoItem: VideoItem,
    val title: String?,
    val url: String,
    val progress: Int?,
    val isTrailer: Boolean = false,
    val episodeId: Int? = null,
)
