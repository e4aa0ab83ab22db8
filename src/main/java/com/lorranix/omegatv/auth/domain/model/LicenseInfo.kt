/*
 * License text for one language; toString returns only the content.
 */
package com.lorranix.omegatv.auth.domain.model

import com.google.gson.annotations.SerializedName

open class LicenseInfo(@SerializedName("lang") val lang: String, @SerializedName("content") val content: String) {
    override fun toString() = content

    companion object {
        @JvmStatic
        fun infoNull(): LicenseInfo = Null()
    }

    /**
     * Empty placeholder with both lang and content empty.
     */
    class Null : LicenseInfo("", "")
}
