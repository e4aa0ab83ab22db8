/*
 * Throws the response's own server exception when a QR binding response is not successful; a
 * successful one passes silently.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import com.lorranix.omegatv.auth.data.api.response.ResponseQrBinding

internal object QrBindingChecker : (ResponseQrBinding) -> Unit {
        override fun invoke(response: ResponseQrBinding) {
            if (!response.isSuccessful) {
                throw response.serverCheckQrException()
            }
        }
    }
