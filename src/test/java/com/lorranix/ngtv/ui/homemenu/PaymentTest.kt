/*
 * Tests the balance page on menu row 3 and the payments it starts. The account and orders live in
 * AuthRoutes on StubServer, so tests change the account there and read orders there. Pay starts
 * PaymentActivity for a result, and the test builds it from that intent itself. In the second
 * test, after the result returns to the launcher, passActivation runs the activation it starts,
 * and the menu is reopened to read the renewed tariff. ownWorkManager is called before the
 * launcher starts.
 */
package com.lorranix.ngtv.ui.homemenu

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import com.lorranix.ngtv.ui.homemenu.payment.PaymentFragment
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivity
import com.lorranix.omegatv.auth.ui.ownWorkManager
import com.lorranix.omegatv.auth.ui.page
import com.lorranix.omegatv.auth.ui.pageReaches
import com.lorranix.omegatv.auth.ui.payAndConfirm
import com.lorranix.omegatv.auth.ui.texts
import com.lorranix.omegatvb2c.PHONE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.AuthRoutes
import testsupport.press
import testsupport.waitFor
import ua.timomega.tv.R

@RunWith(RobolectricTestRunner::class)
class PaymentTest : HomeMenuTestBase() {

    /**
     * Every text in the page's rows, flattened with the texts() helper.
     */
    private fun texts() = pageRows().flatMap { it.texts() }

    private fun enterPromocode(code: String) {
        // The promo field is the EditText that is the second child of the first row holding one;
        // IME_ACTION_DONE submits it.
        val input = pageRows().firstNotNullOf { (it as? android.view.ViewGroup)?.getChildAt(1) as? EditText }
        input.setText(code)
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    fun balanceRowsPromocodesAndATopUpByTheQrCode() {
        ownWorkManager()
        val launcher = openLauncherMenu()
        clickMenuRow(3)
        assertTrue(menu.currentFragment is PaymentFragment)
        // The balance row is filled only after the server answers, so the wait comes before
        // reading the other rows.
        waitFor { "Balance: 0.0 UAH" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Tariff: Base", "Days left: 0 d.")))

        enterPromocode("NOSUCHCODE")
        waitFor { dialog()?.let { viewWithText(it, "Promo code not found") } != null }
        viewWithText(dialog()!!, "OK")!!.performClick()
        idle()
        // OK dismissed the dialog fragment tagged "MESSAGE".
        assertNull(dialog())

        enterPromocode("WELCOME50")
        waitFor { dialog()?.let { viewWithText(it, "Promo code accepted: refresh the playlist") } != null }
        // The accepted code adds 50 to the server's balance of 0.0, and the page shows the new
        // total.
        waitFor { "Balance: 50.0 UAH" in texts() }
        // OK reloads playback.
        viewWithText(dialog()!!, "OK")!!.performClick()
        idle()

        // On a free tariff Pay tops the balance up: the user gives the sum, the payment screen shows its QR code.
        viewWithText(menu.currentFragment!!.requireView(), "Pay")!!.performClick()
        // The intent the launcher started for a result becomes a real PaymentActivity here.
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, shadowOf(launcher).nextStartedActivityForResult.intent).setup().get()
        val page = payment.page.requireView()
        page.findViewById<EditText>(R.id.amount_input).apply {
            setText("100")
            onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        // A drawable in the QR image means the code for the 100 entered was generated.
        waitFor { page.findViewById<ImageView>(R.id.qr_image).drawable != null }
        // The code leaves room for the exit button on the screen.
        val exit = page.findViewById<View>(R.id.exit_button)
        waitFor { exit.isLaidOut && !exit.isLayoutRequested }
        // The button's window y plus its height must fit within the decor view, so it is fully on
        // screen.
        assertTrue(exit.height > 0 && IntArray(2).also(exit::getLocationInWindow)[1] + exit.height <= payment.window.decorView.height)
        // Paid by the code: the sum is ordered and its check starts.
        payment.pageReaches(R.id.qr_container, "/success")
        // The order recorded under the saved order id carries the 100 entered.
        assertEquals(100, AuthRoutes.orders.getValue(component.authGsonUtils.getPaymentOrderInfo()!!.orderId).amount)
        // The payment check is the last request StubServer saw.
        waitFor { AuthRoutes.lastRequest?.requestUrl?.encodedPath?.endsWith("payment/check") == true }
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    fun payingForTheAccountsPaidTariffByCardOrQrRenewsIt() {
        ownWorkManager()
        val launcher = openLauncherMenu()
        // Changed on the server after launch but before the row click, so the page loads tariff 1
        // with a balance of 20.
        AuthRoutes.accounts.getValue(PHONE).apply { tariffId = 1; balance = 20f }
        clickMenuRow(3)
        waitFor { texts().containsAll(listOf("Tariff: Maximum", "Balance: 20.0 UAH", "Days left: 0 d.")) }
        // The card order names the tariff; the QR order only pays the sum, and the paid sum renews the run-out tariff.
        for (container in listOf(R.id.liqpay_container, R.id.qr_container)) {
            // Reset on each pass so the card and QR runs start from the same balance and run-out
            // tariff.
            AuthRoutes.accounts.getValue(PHONE).apply { balance = 20f; nextPay = 0 }
            // Pay orders the tariff's month: paid, it is on the balance and the tariff runs 30 days more.
            viewWithText(menu.currentFragment!!.requireView(), "Pay")!!.performClick()
            val started = shadowOf(launcher).nextStartedActivityForResult
            val payment = Robolectric.buildActivity(PaymentActivity::class.java, started.intent).setup().get()
            payment.pageReaches(container, "/success")
            val order = AuthRoutes.orders.getValue(component.authGsonUtils.getPaymentOrderInfo()!!.orderId)
            assertEquals(Activity.RESULT_OK, payment.payAndConfirm(order))
            // RESULT_OK is handed back to the launcher, which then starts the activation that
            // passActivation completes.
            shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_OK, null)
            passActivation(launcher)
            press(launcher, KeyEvent.KEYCODE_MENU)
            waitFor { menu.isOpen() && menuRows().childCount > 0 }
            clickMenuRow(3)
            // Either 29 or 30 days left is accepted after the renewal.
            waitFor { texts().containsAll(listOf("Tariff: Maximum", "Balance: 20.0 UAH")) && texts().any { it.matches(Regex("Days left: (29|30) d.")) } }
        }
    }
}
