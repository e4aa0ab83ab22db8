package com.lorranix.ngtv.data.models.categories

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The genre a channel of the playlist belongs to; the playlist sends it under "ganre".
 */
open class PlaylistCategory(
    @SerializedName("name") var name: String,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("names") var names: HashMap<String, String>? = null,
    @SerializedName("ordering") var ordering: Int? = null,
    @SerializedName("icon") var iconUrl: String? = null
) : Serializable {

    override fun equals(other: Any?): Boolean =
        other is PlaylistCategory && other.name == name && other.id == id

    override fun hashCode(): Int = 31 * name.hashCode() + (id ?: 0)

    override fun toString(): String = name
}
