/*
 * Builds a long link with no network call: parses the domain prefix, appends the deep link as
 * "link", then, when Android parameters are set, the package as "apn" and any minimum version as
 * "amv".
 */
package com.google.firebase.dynamiclinks

import android.net.Uri

/**
 * Stand-in for Firebase Dynamic Links' DynamicLink (see FirebaseDynamicLinks): a long link, the
 * domain URI prefix with the deep link in "link", the Android package in "apn" and its minimum
 * version in "amv".
 */
class DynamicLink private constructor(val uri: Uri) {

    class Builder internal constructor() {
        private var link: Uri? = null
        private var domainUriPrefix: String? = null
        private var androidParameters: AndroidParameters? = null

        fun setLink(link: Uri) = apply { this.link = link }

        fun setDomainUriPrefix(domainUriPrefix: String) = apply { this.domainUriPrefix = domainUriPrefix }

        fun setAndroidParameters(parameters: AndroidParameters) = apply { androidParameters = parameters }

        fun buildDynamicLink(): DynamicLink {
            val prefix = requireNotNull(domainUriPrefix) { "FDL domain is missing. Set with setDomainUriPrefix()." }
            val builder = Uri.parse(prefix).buildUpon()
                .appendQueryParameter("link", requireNotNull(link) { "Link is missing. Set with setLink()." }.toString())
            androidParameters?.let { parameters ->
                builder.appendQueryParameter("apn", parameters.packageName)
                parameters.minimumVersion?.let { builder.appendQueryParameter("amv", it.toString()) }
            }
            return DynamicLink(builder.build())
        }
    }

    class AndroidParameters private constructor(val packageName: String, val minimumVersion: Int?) {

        class Builder(private val packageName: String) {
            private var minimumVersion: Int? = null

            fun setMinimumVersion(minimumVersion: Int) = apply { this.minimumVersion = minimumVersion }

            fun build() = AndroidParameters(packageName, minimumVersion)
        }
    }
}
