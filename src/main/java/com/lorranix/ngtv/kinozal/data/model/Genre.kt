/*
 * Holds a genre parsed by Gson, with id left at NONE_ID when the key is absent, plus a title
 * resource set in code for the All entry.
 */
package com.lorranix.ngtv.kinozal.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import ua.timomega.tv.R

/*Модель для Жанра*/
open class Genre {

    @Expose
    @SerializedName("id")
    var id: Int = NONE_ID

    @Expose
    @SerializedName("tags")
    var tags: List<String>? = null

    var  titleResId: Int? = null

    @Expose
    @SerializedName("title")
    var title: String = ""

    @Expose
    @SerializedName("path")
    var path: String? = null

    @Expose
    @SerializedName("images")
    var iconImages: List<IconImage>? = null

    companion object {
        const val NONE_ID = -99

        /**
         * Orders genres by ascending id.
         */
        val COMPARATOR: Comparator<Genre> = Comparator { a, b ->
            a?.id?.compareTo(b.id) ?: -1
        }
    }

    object All : Genre(){
        init {
            // All uses id -1 and a string resource in place of a title, which stays empty.
            id = -1
            titleResId = R.string.genre_all
        }
    }


}
