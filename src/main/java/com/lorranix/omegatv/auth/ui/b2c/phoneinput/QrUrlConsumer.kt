package com.lorranix.omegatv.auth.ui.b2c.phoneinput

/**
 * Used where a subscriber is required but the value is not needed.
 */
internal object QrUrlConsumer : (String?) -> Unit {
        override fun invoke(qrUrl: String?) {
            // The emitted URL is intentionally ignored.
        }
    }
