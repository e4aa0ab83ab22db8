package com.lorranix.omegatv.auth.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebView
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivity
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentTariffOmegaFragment
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.AuthRoutes
import stub.server.StubServer
import testsupport.waitFor
import ua.timomega.tv.R

/** The texts a view tree shows, depth first. */
fun View.texts(): List<String> = when (this) {
    is TextView -> if (visibility == View.VISIBLE) listOf(text.toString()) else emptyList()
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** A WorkManager of the test's own, on an in-memory database, for the payment check. */
fun ownWorkManager() {
    val configuration = Configuration.Builder().build()
    WorkManagerImpl.setDelegate(WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
        WorkManagerTaskExecutor(configuration.taskExecutor), true))
}

val PaymentActivity.page get() = supportFragmentManager.fragments.first { it is PaymentTariffOmegaFragment }

/** The page of a payment container once loaded, and its client told that it reached the path. */
fun PaymentActivity.pageReaches(containerId: Int, path: String) {
    val container = page.requireView().findViewById<ViewGroup>(containerId)
    waitFor { container.childCount > 0 }
    val page = container.getChildAt(0) as WebView
    shadowOf(page).webViewClient.onPageFinished(page, "${StubServer.url}liqpay/checkout")
    shadowOf(page).webViewClient.onPageFinished(page, "${StubServer.url}liqpay$path")
}

/** The order stays unpaid (the check shows its progress) until the test pays it; then the result dialog closes the flow. */
fun PaymentActivity.payAndConfirm(order: AuthRoutes.Order): Int {
    val dialog = { page.childFragmentManager.findFragmentByTag("MESSAGE") as MessageFragment? }
    waitFor { dialog() != null }
    val checking = getString(R.string.payment_checking)
    // The check asked the server while the order was unpaid.
    waitFor { AuthRoutes.lastRequest?.requestUrl?.encodedPath?.endsWith("payment/check") == true }
    waitFor { dialog()!!.dialogBundle.message == checking }
    assertFalse(isFinishing)
    AuthRoutes.markPaid(order.id)
    waitFor { dialog()!!.dialogBundle.message != checking }
    dialog()!!.requireView().findViewById<View>(R.id.dialog_positive_button).performClick()
    waitFor { isFinishing }
    return shadowOf(this).resultCode
}
