package com.lorranix.omegatv.auth.domain.model

import q6.c_2

open class LicenseInfo(@c_2("lang") val lang: String, @c_2("content") val content: String) {
    override fun toString() = content

    companion object {
        @JvmStatic
        fun infoNull(): LicenseInfo = Null()
    }

    /**
     * Placeholder with empty lang and content, so toString returns empty.
     */
    class Null : LicenseInfo("", "")
}
