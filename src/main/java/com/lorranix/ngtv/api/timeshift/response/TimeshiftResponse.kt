package com.lorranix.ngtv.api.timeshift.response

import com.google.gson.annotations.SerializedName

/** Where the archive plays from: a path under the session's timeshift CDN. */
class TimeshiftResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("m3u8") val m3u8: String? = null
) {
    val isSuccessful: Boolean
        get() = status == "ok" && !m3u8.isNullOrEmpty()
}
