package router

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Starts the app's other screens from the screen on show, which gets their results.
 */
class ActivityRouter(private val context: Context, private val screen: () -> Activity?) {

    /**
     * The payment screen, for a tariff and its price or, without a tariff, to top up the balance;
     * its answer comes back to the screen under [REQUEST_PAYMENT]. A tariff's [tariffId] is the one the
     * order pays for; a top-up has none.
     */
    fun openPayment(amount: Float, tariff: String?, tariffId: Int? = null) {
        screen()?.startActivityForResult(
            Intent().setClassName(context, PAYMENT_ACTIVITY)
                .putExtra("amount", amount)
                .putExtra("tariff", tariff)
                .apply { tariffId?.let { putExtra("tariff_id", it) } }
                .putExtra("source", "homemenu"),
            REQUEST_PAYMENT
        )
    }

    companion object {
        const val REQUEST_PAYMENT = 778
        private const val PAYMENT_ACTIVITY = "com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivity"
    }
}
