package com.lorranix.ngtv.mediateka.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * What a program's detail page adds to its list entry.
 */
class MediatekaDetailProgramsResponse {
    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("images")
    var images: List<String> = emptyList()

    @Expose
    @SerializedName("tags")
    var tags: List<String> = emptyList()
}
