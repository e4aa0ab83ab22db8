package com.lorranix.core

import android.net.Uri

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
     * baseUrl is used as a regex pattern; a null uri is tested as the text "null".
     */
    fun isQrAuthUri(uri: Uri?) = baseUrl.toRegex().containsMatchIn(uri.toString())

    fun getUrlQrAuth(uniq: String): String {
        // A blank prefix turns the feature off, so callers must handle this exception.
        if (dynamicLinkDomainPrefix.isBlank()) throw UnsupportedOperationException("qr auth is not implemented")

        return y5.a_2.b(y5.a_2.c(m6.a_2.a)) {
            d(Uri.parse(baseUrl.plus(uniq)))
            c("$schema://$dynamicLinkDomainPrefix")
            y5.a_2.a(this, packageApp) {
                minVersion?.let { b(it) }
            }
        }.a().toString()
    }
}
