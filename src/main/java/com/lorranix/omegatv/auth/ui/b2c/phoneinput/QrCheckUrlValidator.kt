/*
 * Passes a QR check-URL response through unchanged unless it flags an error, in which case the
 * exception the response builds is thrown instead.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import com.lorranix.omegatv.auth.data.api.response.ResponseQrCheckUrl

internal object QrCheckUrlValidator : (ResponseQrCheckUrl) -> ResponseQrCheckUrl {
        override fun invoke(response: ResponseQrCheckUrl): ResponseQrCheckUrl {
            if (response.isError) {
                throw response.serverCheckQrException()
            } else {
                return response
            }
        }
    }
