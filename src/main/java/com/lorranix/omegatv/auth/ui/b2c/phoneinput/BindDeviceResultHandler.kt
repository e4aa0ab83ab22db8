/*
 * Callback for a device-binding result that, when the device was bound, logs the binding and the
 * session's promo, then hands the session to the view model.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import com.lorranix.omegatv.auth.domain.model.TVSession
import logging.AppLogger

internal class BindDeviceResultHandler(
    private val model: PhoneInputViewModel,
    private val tvSession: TVSession
) :
    (Boolean) -> Unit {

    override fun invoke(isDeviceBound: Boolean) {
        if (isDeviceBound) {
            model.log("Device was bound to account")
            AppLogger.info("PROMO AFTER BIND - ${tvSession.promo}")
            model.afterDeviceBound(tvSession)
        }
    }
}
