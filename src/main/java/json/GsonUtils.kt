package json

import android.content.Context
import com.google.gson.Gson
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentOrderInfo
import com.lorranix.omegatvb2c.domain.model.Tariff
import storage.AppStorage
import ua.timomega.tv.R

/**
 * Keeps the objects the auth and payment screens share as JSON in AppStorage, and the texts they
 * greet the user with.
 */
class GsonUtils(
    private val context: Context,
    private val appStorage: AppStorage
) {
    private val gson = Gson()

    /** The titles of the payment page. */
    data class WelcomeTexts(val title: String?, val subtitle: String?)

    /**
     * Keeps the account's current tariff of the list under KEY_TARIFF, where the playlist and the
     * app info read it; a list without one leaves the stored tariff as it is.
     */
    fun saveTariffs(tariffs: List<Tariff>) {
        tariffs.firstOrNull { it.isCurrent }?.let { appStorage.putString(AppStorage.KEY_TARIFF, gson.toJson(it)) }
    }

    /** The order a payment check looks for, under PAYMENT_ORDER_ID. */
    fun savePaymentOrderInfo(paymentOrderInfo: PaymentOrderInfo) {
        appStorage.putString(AppStorage.PAYMENT_ORDER_ID, gson.toJson(paymentOrderInfo))
    }

    fun getPaymentOrderInfo(): PaymentOrderInfo? =
        appStorage.getString(AppStorage.PAYMENT_ORDER_ID)?.let { gson.fromJson(it, PaymentOrderInfo::class.java) }

    fun getWelcomeTexts() = WelcomeTexts(
        context.getString(R.string.payment_welcome_title),
        context.getString(R.string.payment_welcome_subtitle)
    )
}
