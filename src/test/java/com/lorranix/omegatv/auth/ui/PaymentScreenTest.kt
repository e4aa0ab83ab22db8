package com.lorranix.omegatv.auth.ui

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import com.lorranix.ngtv.ui.homemenu.HomeMenuTestBase
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivity
import com.lorranix.omegatvb2c.PHONE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.AuthRoutes
import testsupport.waitFor
import ua.timomega.tv.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class PaymentScreenTest : HomeMenuTestBase() {

    /** Balance, then Pay in the launcher's menu: on the free tariff the payment screen tops the balance up. */
    private fun openPayment(): PaymentActivity {
        ownWorkManager()
        val launcher = openLauncherMenu()
        clickMenuRow(3)
        waitFor { viewWithText(menu.currentFragment!!.requireView(), "Balance: 0.0 UAH") != null }
        viewWithText(menu.currentFragment!!.requireView(), "Pay")!!.performClick()
        return Robolectric.buildActivity(PaymentActivity::class.java, shadowOf(launcher).nextStartedActivityForResult.intent).setup().get()
    }

    @Test
    fun qrPaymentShowsTheCodeAndStaysUnpaidUntilTheOrderIsPaidThenEndsOk() {
        val payment = openPayment()
        val page = payment.page.requireView()
        page.findViewById<EditText>(R.id.amount_input).apply {
            setText("199")
            onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        waitFor { page.findViewById<ImageView>(R.id.qr_image).drawable != null }
        // The code leaves room for the exit button on the screen.
        val exit = page.findViewById<View>(R.id.exit_button)
        waitFor { exit.isLaidOut && !exit.isLayoutRequested }
        assertTrue(exit.height > 0 && IntArray(2).also(exit::getLocationInWindow)[1] + exit.height <= payment.window.decorView.height)
        payment.pageReaches(R.id.qr_container, "/success")
        val order = AuthRoutes.orders.getValue(component.authGsonUtils.getPaymentOrderInfo()!!.orderId)
        assertEquals(Activity.RESULT_OK, payment.payAndConfirm(order))
        assertEquals(199f, AuthRoutes.accounts.getValue(PHONE).balance)
    }

    @Test
    fun policyPageClosesOnBackAndLeavesThePaymentOpen() {
        val payment = openPayment()
        val link = payment.page.requireView().findViewById<View>(R.id.policy_link)
        waitFor { link.hasOnClickListeners() }
        link.performClick()
        waitFor { payment.supportFragmentManager.findFragmentByTag("POLICY") != null }
        payment.onBackPressed()
        waitFor { payment.supportFragmentManager.findFragmentByTag("POLICY") == null }
        assertFalse(payment.isFinishing)
    }
}
