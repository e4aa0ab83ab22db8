/*
 * Gson models of a stream answer and of the answer to accepting the kinozal's terms.
 */
package com.lorranix.ngtv.kinozal.data.model

import com.google.gson.annotations.SerializedName

/*Поток видео и ограничения его просмотра*/
class VideoPlaylists {

    @SerializedName("id")
    var videoId: Int = 0

    @SerializedName("title")
    var title: String? = null

    /**
     * Null means there is no stream: KinozalLoader.loadFilm then completes empty and nothing
     * plays.
     */
    @SerializedName("src")
    var src: String? = null

    @SerializedName("restrictions")
    var restrictions: List<Restriction>? = null

    class Restriction {

        @SerializedName("message")
        var message: String? = null

        @SerializedName("code")
        var code: Int? = null
    }
}

/*Ответ на согласие с условиями кинозала*/
class Approve {

    @SerializedName("approved")
    var approved: Int? = null
}
