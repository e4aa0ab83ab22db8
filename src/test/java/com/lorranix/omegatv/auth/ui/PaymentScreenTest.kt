package com.lorranix.omegatv.auth.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivity
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentTariffOmegaFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.AuthRoutes
import testsupport.waitFor
import ua.timomega.tv.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class PaymentScreenTest {

    private lateinit var activity: PaymentActivity

    private val fragment get() = activity.supportFragmentManager.fragments.first { it is PaymentTariffOmegaFragment }

    /** A WorkManager of this test's own, on an in-memory database. */
    @Before
    fun setUp() {
        val configuration = Configuration.Builder().build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
            WorkManagerTaskExecutor(configuration.taskExecutor), true))
        uiComponent().bindThisDevice()
        val intent = Intent(RuntimeEnvironment.getApplication(), PaymentActivity::class.java)
            .putExtra("amount", 199f).putExtra("tariff", "Maximum").putExtra("tariff_id", 1)
        activity = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
    }

    /** The page of a payment container once loaded, and its client told that it reached the path. */
    private fun pageReaches(containerId: Int, path: String) {
        val container = fragment.requireView().findViewById<ViewGroup>(containerId)
        waitFor { container.childCount > 0 }
        val page = container.getChildAt(0) as WebView
        shadowOf(page).webViewClient.onPageFinished(page, "http://127.0.0.1:8089/liqpay/checkout")
        shadowOf(page).webViewClient.onPageFinished(page, "http://127.0.0.1:8089/liqpay$path")
    }

    /** The order stays unpaid (the check shows its progress) until the test pays it; then the result dialog closes the flow. */
    private fun payAndConfirm(order: AuthRoutes.Order): Int {
        val dialog = { fragment.childFragmentManager.findFragmentByTag("MESSAGE") as MessageFragment? }
        waitFor { dialog() != null }
        val checking = activity.getString(R.string.payment_checking)
        Thread.sleep(2500)
        waitFor { dialog()!!.dialogBundle.message == checking }
        assertFalse(activity.isFinishing)
        AuthRoutes.markPaid(order.id)
        waitFor { dialog()!!.dialogBundle.message != checking }
        dialog()!!.requireView().findViewById<View>(R.id.dialog_positive_button).performClick()
        waitFor { activity.isFinishing }
        return shadowOf(activity).resultCode
    }

    @Test
    fun cardPaymentStaysUnpaidUntilTheOrderIsPaidThenEndsOk() {
        pageReaches(R.id.liqpay_container, "/success")
        val order = AuthRoutes.orders.values.single { it.tariffId == 1 }
        assertEquals(Activity.RESULT_OK, payAndConfirm(order))
        assertEquals(1, AuthRoutes.accounts.getValue(ACCOUNT_PHONE).tariffId)
    }

    @Test
    fun qrPaymentShowsTheCodeAndStaysUnpaidUntilTheOrderIsPaidThenEndsOk() {
        waitFor { fragment.requireView().findViewById<android.widget.ImageView>(R.id.qr_image).drawable != null }
        pageReaches(R.id.qr_container, "/success")
        val order = AuthRoutes.orders.values.single { it.tariffId == null }
        assertEquals(Activity.RESULT_OK, payAndConfirm(order))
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
