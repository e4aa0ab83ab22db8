package com.lorranix.ngtv.kinozal.data.model

import com.google.gson.annotations.SerializedName
import com.lorranix.ngtv.mediateka.data.model.Quality

/*Модель для отображения фильма или сериала в списках*/
open class VideoItem {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("image")
    var image: Image? = null

    @SerializedName("rating_imdb")
    var ratingImdb: String? = null

    @SerializedName("quality")
    var quality: Quality? = null

    @SerializedName("year")
    var year: Int? = null

    /** Watched share in percent; set from the local store, never sent by the server. */
    @Transient
    var progress: Int? = null

    val ratingImdbFloat: Float
        get() = ratingImdb?.toFloatOrNull() ?: 0f

    /** The loading item at the end of a paged list. */
    object KinozalProgramProgress : VideoItem()

    /** The last item of a short list that opens the whole list. */
    object MoreVideoItem : VideoItem()
}
