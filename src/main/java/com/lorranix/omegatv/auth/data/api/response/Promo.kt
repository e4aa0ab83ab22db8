/*
 * Maps a promo JSON object whose message key carries a nested Company.
 */
package com.lorranix.omegatv.auth.data.api.response

import com.google.gson.annotations.SerializedName

class Promo {
    companion object {
        val TYPE_BIG = "big"
        val TYPE_SMALL = "small"
        val TYPE_PAUSED = "paused"
    }

    @SerializedName("message")
    var company: Company? = null

    @SerializedName("expired")
    var daysLeft: Int = 0

    @SerializedName("promo_add_interval")
    var timePromo: Int = 0

    /**
     * A missing or null type still reads as TYPE_BIG, because the getter falls back on it.
     */
    @SerializedName("type")
    var type: String? = null
        get() = field ?: TYPE_BIG
}
