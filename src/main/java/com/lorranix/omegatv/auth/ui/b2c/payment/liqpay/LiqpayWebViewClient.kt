package com.lorranix.omegatv.auth.ui.b2c.payment.liqpay

import android.webkit.WebView
import android.webkit.WebViewClient
import webclient.PaymentWebViewClient

/**
 * Follows the LiqPay page behind the QR code: it moves to a success path once the payer has paid
 * with the phone, to a failure path when the payment was declined or closed.
 */
class LiqpayWebViewClient(private val listener: LiqpayListener) : WebViewClient() {

    interface LiqpayListener {
        fun onBack()
        fun onSuccess()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        when {
            url == null -> Unit
            url.contains(PaymentWebViewClient.SUCCESS_PATH) -> listener.onSuccess()
            url.contains(PaymentWebViewClient.FAILURE_PATH) -> listener.onBack()
        }
    }
}
