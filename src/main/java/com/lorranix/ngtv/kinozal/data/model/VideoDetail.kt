/*
 * Gson models of a video's page and of a person's filmography. Nullable lists stay null when the
 * server leaves them out. The detail presenter loads episodes for the first season only, offers
 * the trailer only when trailerUrl is set, and reopens the page for a chosen recommendation.
 */
package com.lorranix.ngtv.kinozal.data.model

import com.google.gson.annotations.SerializedName

/*Подробности о видео*/
class VideoDetail {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("title_original")
    var titleOriginal: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("image")
    var image: Image? = null

    @SerializedName("trailer_url")
    var trailerUrl: String? = null

    @SerializedName("people")
    var people: List<Person>? = null

    @SerializedName("seasons")
    var seasons: List<Season>? = null

    @SerializedName("recommendations")
    var recommendations: List<VideoItem>? = null
}

/*Актёр или режиссёр*/
class Person {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("image")
    var image: Image? = null
}

/*Сезон сериала*/
class Season {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("title")
    var title: String? = null
}

/*Персона и её фильмы*/
class PersonFilmography {

    /**
     * When null, the filmography page keeps showing the person it was opened with.
     */
    @SerializedName("person")
    var person: Person? = null

    @SerializedName("videos")
    var videoItems: List<VideoItem> = emptyList()
}
