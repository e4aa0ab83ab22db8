/*
 * Sends each error it receives to the application logger at error level.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import logging.AppLogger

internal object QrErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            AppLogger.error(error)
        }
    }
