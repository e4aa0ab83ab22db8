/*
 * Opens the payment activity the way the launcher's menu does, then checks the policy page and a
 * refused sum, using the session and menu helpers of HomeMenuTestBase. openPayment swaps in the
 * test's own WorkManager before it does anything else.
 */
package com.lorranix.omegatv.auth.ui

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.lorranix.ngtv.ui.homemenu.HomeMenuTestBase
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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
        // Robolectric does not start the activity the launcher asked for, so the test builds it
        // from that recorded intent.
        return Robolectric.buildActivity(PaymentActivity::class.java, shadowOf(launcher).nextStartedActivityForResult.intent).setup().get()
    }

    @Test
    fun policyPageClosesOnBackAndLeavesThePaymentOpen() {
        val payment = openPayment()
        val link = payment.page.requireView().findViewById<View>(R.id.policy_link)
        // Waits for the listener so that the click below has an effect.
        waitFor { link.hasOnClickListeners() }
        link.performClick()
        waitFor { payment.supportFragmentManager.findFragmentByTag("POLICY") != null }
        payment.onBackPressed()
        waitFor { payment.supportFragmentManager.findFragmentByTag("POLICY") == null }
        assertFalse(payment.isFinishing)

        // A sum the server refuses (under one hryvnia) is told, with its code, and can be tried again.
        payment.page.requireView().findViewById<EditText>(R.id.amount_input).apply {
            // "0.5" is not a whole number, so AuthRoutes' newOrder finds no amount and answers
            // code 400 "Wrong amount", which the dialog shows ending in "(400)".
            setText("0.5")
            onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        waitFor { payment.page.childFragmentManager.findFragmentByTag("MESSAGE")?.view != null }
        val texts = payment.page.childFragmentManager.findFragmentByTag("MESSAGE")!!.requireView().texts()
        // Passing texts.toString() as the message prints what the dialog did show when the
        // assertion fails.
        assertTrue(texts.toString(), texts.contains(payment.getString(AuthStringResources.errorServer)) && texts.contains("Retry"))
        assertTrue(texts.toString(), texts.any { it.endsWith("(400)") })
    }
}
