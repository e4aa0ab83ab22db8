/*
 * Holds the two icon strings Gson reads from the sd and uhd keys.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class IconSetResponse(
    @SerializedName("sd") val sd: String,
    @SerializedName("uhd") val uhd: String
)
