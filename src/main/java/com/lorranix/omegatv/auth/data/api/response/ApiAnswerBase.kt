/*
 * Holds one auth server answer as mutable properties with defaults, and nests Company, Promo and
 * TypeError objects for richer results.
 */
package com.lorranix.omegatv.auth.data.api.response

class ApiAnswerBase {
    var id = 1L

    var interval: Long? = 0L

    var errorCode: Int? = 0

    var errorMsg: String? = ""

    var uniq: String? = ""

    var token: String? = ""

    var isResponseSuccessful: Boolean? = false

    var playlistUrl: String? = ""

    var epgBaseUrl: String? = ""

    var playlistToken: String? = ""

    var customCdn: String? = ""

    /**
     * Unlike the other strings, event is non-null and starts empty.
     */
    var event: String = ""

    var timeshiftCdn: String? = ""

    var clientIP: String? = ""

    var company: Company? = null

    var promo: Promo? = null

    var typeError: TypeError? = null
}
