/*
 * Builds a QR auth link from the app's configured endpoint. Its link parameter must be a deep link
 * ending in the device uniq, one the config itself recognizes, with apn set to the package. A
 * config whose fourth argument is blank must refuse to build a link.
 */
package com.lorranix.core

import android.net.Uri
import com.lorranix.ngtv.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QrAuthEndpointConfigTest {

    @Test
    fun qrLinkCarriesTheDeviceUniqAndABlankPrefixTurnsItOff() {
        val config = (RuntimeEnvironment.getApplication() as App).appComponent.qrAuthEndpointConfig
        val link = Uri.parse(config.getUrlQrAuth("uniq-42"))
        val deepLink = Uri.parse(link.getQueryParameter("link"))
        assertEquals("uniq-42", deepLink.lastPathSegment)
        assertTrue(config.isQrAuthUri(deepLink))
        assertEquals("ua.timomega.tv", link.getQueryParameter("apn"))

        val off = QrAuthEndpointConfig(config.schema, "host", "/qr", " ", config.packageApp, null)
        // The empty catch is the passing path: reaching the throw means no exception came, and any
        // other exception type escapes and fails the test.
        try {
            off.getUrlQrAuth("uniq-42")
            throw AssertionError("a blank dynamic link prefix must turn QR auth off")
        } catch (expected: UnsupportedOperationException) {
        }
    }
}
