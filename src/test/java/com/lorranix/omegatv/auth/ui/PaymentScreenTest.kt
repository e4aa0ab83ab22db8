package com.lorranix.omegatv.auth.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.server.AuthRoutes
import testsupport.waitFor
import ua.timomega.tv.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class PaymentScreenTest {

    private lateinit var activity: PaymentActivity

    private val fragment get() = activity.page

    @Before
    fun setUp() {
        ownWorkManager()
        uiComponent().bindThisDevice()
        val intent = Intent(RuntimeEnvironment.getApplication(), PaymentActivity::class.java)
            .putExtra("amount", 199f).putExtra("tariff", "Maximum").putExtra("tariff_id", 1)
        activity = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
    }

    @Test
    fun cardPaymentStaysUnpaidUntilTheOrderIsPaidThenEndsOk() {
        activity.pageReaches(R.id.liqpay_container, "/success")
        val order = AuthRoutes.orders.values.single { it.tariffId == 1 }
        assertEquals(Activity.RESULT_OK, activity.payAndConfirm(order))
        assertEquals(1, AuthRoutes.accounts.getValue(ACCOUNT_PHONE).tariffId)
    }

    @Test
    fun qrPaymentShowsTheCodeAndStaysUnpaidUntilTheOrderIsPaidThenEndsOk() {
        waitFor { fragment.requireView().findViewById<android.widget.ImageView>(R.id.qr_image).drawable != null }
        // The code leaves room for the exit button on the screen.
        val exit = fragment.requireView().findViewById<View>(R.id.exit_button)
        waitFor { exit.isLaidOut && !exit.isLayoutRequested }
        assertTrue(exit.height > 0 && IntArray(2).also(exit::getLocationInWindow)[1] + exit.height <= activity.window.decorView.height)
        activity.pageReaches(R.id.qr_container, "/success")
        val order = AuthRoutes.orders.values.single { it.tariffId == null }
        assertEquals(Activity.RESULT_OK, activity.payAndConfirm(order))
        assertEquals(199f, AuthRoutes.accounts.getValue(ACCOUNT_PHONE).balance)
    }

    @Test
    fun policyPageClosesOnBackAndLeavesThePaymentOpen() {
        waitFor { fragment.requireView().findViewById<View>(R.id.policy_link).hasOnClickListeners() }
        fragment.requireView().findViewById<View>(R.id.policy_link).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("POLICY") != null }
        activity.onBackPressed()
        waitFor { activity.supportFragmentManager.findFragmentByTag("POLICY") == null }
        assertFalse(activity.isFinishing)
        assertNull(activity.supportFragmentManager.findFragmentByTag("POLICY"))
    }
}
