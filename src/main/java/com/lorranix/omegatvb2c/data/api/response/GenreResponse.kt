/*
 * Gson reads a genre: names arrives as a string-to-string map, and the icon key nests an
 * IconSetResponse object.
 */
package com.lorranix.omegatvb2c.data.api.response

import java.util.HashMap

import com.google.gson.annotations.SerializedName

data class GenreResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("names") val names: HashMap<String, String>,
    @SerializedName("priority") val priority: Int,
    @SerializedName("icon") val icons: IconSetResponse
)
