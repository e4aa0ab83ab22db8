package router

import android.content.Context
import android.content.Intent

/**
 * Starts the app's other screens from outside an activity.
 */
class ActivityRouter(private val context: Context) {

    /** The payment screen, for a tariff and its price or, without a tariff, to top up the balance. */
    fun openPayment(amount: Float, tariff: String?) {
        context.startActivity(
            Intent().setClassName(context, PAYMENT_ACTIVITY)
                .putExtra("amount", amount)
                .putExtra("tariff", tariff)
                .putExtra("source", "homemenu")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    private companion object {
        const val PAYMENT_ACTIVITY = "com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivity"
    }
}
