package com.lorranix.ngtv.mediateka.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram

/**
 * One page of a genre's programs and the number of pages there are.
 */
class MediatekaProgramsResponse {
    @Expose
    @SerializedName("programs")
    var programs: List<MediatekaProgram> = emptyList()

    @Expose
    @SerializedName("pages")
    var pages: Int = 0
}
