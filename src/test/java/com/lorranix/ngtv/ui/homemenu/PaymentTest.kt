package com.lorranix.ngtv.ui.homemenu

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.lorranix.ngtv.ui.homemenu.payment.PaymentFragment
import com.lorranix.omegatvb2c.activate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class PaymentTest : HomeMenuTestBase() {

    private fun texts() = pageRows().flatMap { row ->
        if (row is android.view.ViewGroup) (0 until row.childCount).map { row.getChildAt(it) } else listOf(row)
    }.mapNotNull { (it as? TextView)?.text?.toString() }

    private fun enterPromocode(code: String) {
        val input = pageRows().firstNotNullOf { (it as? android.view.ViewGroup)?.getChildAt(1) as? EditText }
        input.setText(code)
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    @Test
    fun balanceRowsPromocodesAndPay() {
        component.activate()
        component.authConfig.isOmegaB2c = true
        reopen()
        clickMenuRow(3)
        assertTrue(menu.currentFragment is PaymentFragment)
        waitFor { "Balance: 0.0 UAH" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Tariff: Base", "Days left: 0 d.")))

        enterPromocode("NOSUCHCODE")
        waitFor { dialog()?.let { viewWithText(it, "Promo code not found") } != null }
        viewWithText(dialog()!!, "OK")!!.performClick()
        idle()
        assertNull(dialog())

        enterPromocode("WELCOME50")
        waitFor { dialog()?.let { viewWithText(it, "Promo code accepted: refresh the playlist") } != null }
        waitFor { "Balance: 50.0 UAH" in texts() }

        viewWithText(menu.currentFragment!!.requireView(), "Pay")!!.performClick()
        val payment = shadowOf(activity.application).nextStartedActivity
        assertEquals("com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivity", payment.component!!.className)
    }
}
