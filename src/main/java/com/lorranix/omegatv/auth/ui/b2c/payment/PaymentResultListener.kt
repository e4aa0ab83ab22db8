/*
 * Callback for a payment failure or a payment request attribute.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment

import analytics.EventTracker

interface PaymentResultListener {
    fun onFailure(throwable: Throwable)
    fun onAttribute(attribute: EventTracker.PaymentRequest)
}
