/*
 * Builds and recognises QR login links. baseUrl joins the schema, host and path prefix, and
 * isQrAuthUri checks whether an incoming URI contains it. getUrlQrAuth wraps baseUrl plus a unique
 * id in a Firebase dynamic link for packageApp.
 */
package com.lorranix.core

import android.net.Uri
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase

class QrAuthEndpointConfig(
    val schema: String,
    private val host: String,
    private val pathPrefix: String,
    val dynamicLinkDomainPrefix: String,
    val packageApp: String,
    val minVersion: Int?
) {

    val baseUrl get() = "$schema://$host$pathPrefix/"

    /**
     * baseUrl is used as a regular expression matched anywhere in the text, and a null uri is
     * tested as the text "null".
     */
    fun isQrAuthUri(uri: Uri?) = baseUrl.toRegex().containsMatchIn(uri.toString())

    /**
     * Throws UnsupportedOperationException when dynamicLinkDomainPrefix is blank. Otherwise the
     * link targets baseUrl + uniq and sets a minimum app version only when minVersion is non-null.
     */
    fun getUrlQrAuth(uniq: String): String {
        if (dynamicLinkDomainPrefix.isBlank()) throw UnsupportedOperationException("qr auth is not implemented")

        return Firebase.dynamicLinks.dynamicLink {
            setLink(Uri.parse(baseUrl.plus(uniq)))
            setDomainUriPrefix("$schema://$dynamicLinkDomainPrefix")
            androidParameters(packageApp) {
                minVersion?.let { setMinimumVersion(it) }
            }
        }.uri.toString()
    }
}
