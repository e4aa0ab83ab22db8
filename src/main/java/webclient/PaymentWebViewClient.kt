package webclient

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Follows the card payment page: the first page shown is the card form, a page under a success
 * path means the payment went through, one under a failure path that it was declined or left.
 * Once the card form is up, walking back through the page history would leave the payment, so
 * back is handled by the screen instead.
 */
class PaymentWebViewClient(private val listener: PaymentWebViewListener) : WebViewClient() {

    interface PaymentWebViewListener {
        fun onBack()
        fun onCardSelected()
        fun onSuccess()
    }

    private var cardFormShown = false

    /** Forgets the pages seen, before a new payment page is posted. */
    fun reset() {
        cardFormShown = false
    }

    fun isBackNavigationDisabled(): Boolean = cardFormShown

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        when {
            url == null -> Unit
            url.contains(SUCCESS_PATH) -> listener.onSuccess()
            url.contains(FAILURE_PATH) -> listener.onBack()
            !cardFormShown -> {
                cardFormShown = true
                listener.onCardSelected()
            }
        }
    }

    companion object {
        const val SUCCESS_PATH = "/success"
        const val FAILURE_PATH = "/failure"
    }
}
