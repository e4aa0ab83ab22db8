/*
 * Holds an episode parsed by Gson, plus a progress value set in code that drops small values.
 * Identity is the pair of id and order, which both equals and hashCode use.
 */
package com.lorranix.ngtv.kinozal.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/*Модель для отображения эпизода*/
class Episode {

    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("order")
    var order: Int? = null

    @Expose
    @SerializedName("slug")
    var slug: String? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("title_original")
    var titleOriginal: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("image")
    var images: Image? = null

    @Expose
    @SerializedName("duration")
    var duration: Long? = null

    //this field must be > 10, otherwise becomes null
    var progress: Int? = null
        set(value) {
            // A null input also ends as null because it counts as 0; for example 10 gives null and
            // 11 is kept.
            field = if ((value ?: 0) <= 10) null else value
        }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Episode) return false

        if (id != other.id) return false
        if (order != other.order) return false

        return true
    }

    override fun hashCode(): Int {
        // Nulls count as 0, so id 5 with order 2 hashes to 31*5+2 = 157.
        var result = id ?: 0
        result = 31 * result + (order ?: 0)
        return result
    }

    override fun toString(): String {
        return "Episode(id=$id, title=$title, order=$order)"
    }

    val shortStr: String
        get() = " $titleOriginal  $order"

}
