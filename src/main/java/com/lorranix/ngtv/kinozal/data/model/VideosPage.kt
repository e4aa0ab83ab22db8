package com.lorranix.ngtv.kinozal.data.model

import com.google.gson.annotations.SerializedName

/*Страница списка видео*/
class VideosPage {

    @SerializedName("page")
    var currentPage: Int = 1

    @SerializedName("pages_count")
    var pagesCount: Int = 1

    @SerializedName("videos")
    var videoItems: List<VideoItem> = emptyList()

    val hasNextPage: Boolean
        get() = currentPage < pagesCount
}

/*Сохранённое видео: избранное или просмотренное с долей просмотра в процентах, серией и названием*/
class KinozalPosition(val videoItem: VideoItem, val progress: Int?, val episodeId: Int? = null, val title: String? = null)
