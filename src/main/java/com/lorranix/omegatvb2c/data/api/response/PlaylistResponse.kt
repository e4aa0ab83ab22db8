package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * A playlist link bound to the account in place of a device: it carries its URL and the user
 * agent that plays it.
 */
data class PlaylistResponse(
    @SerializedName("uniq")
    val uniq: String,
    @SerializedName("activation_data")
    val activationDate: Long,
    @SerializedName("model")
    val model: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("user_agent")
    val userAgent: String? = null,
    @SerializedName("last_activation")
    val lastActivation: Long,
    @SerializedName("last_ip")
    val lastIp: String,
    @SerializedName("comment")
    val comment: String? = null
)
