/*
 * Gson target for the genre list; a missing genres field leaves the list empty.
 */
package com.lorranix.ngtv.mediateka.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorranix.ngtv.mediateka.data.model.Genre

class GenresResponse {
    @Expose
    @SerializedName("genres")
    var genres: List<Genre> = emptyList()
}
