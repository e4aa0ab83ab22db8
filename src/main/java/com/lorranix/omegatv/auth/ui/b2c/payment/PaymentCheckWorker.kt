package com.lorranix.omegatv.auth.ui.b2c.payment

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.lorranix.ngtv.App
import com.lorranix.omegatvb2c.domain.model.Payment

/**
 * Checks the order of the payment started last until the server reports it paid or declined.
 * Paid: success with "payment_result" and whether the session must be renewed ("reauth").
 * Declined: failure with the server's code and message. Still unpaid when the check gives up:
 * failure with code [CODE_UNPAID], so the order can be checked again later.
 */
class PaymentCheckWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val component = (applicationContext as App).appComponent
        val order = component.authGsonUtils.getPaymentOrderInfo()
            ?: return Result.failure(workDataOf("code" to CODE_NO_ORDER))
        val checkPayment = component.checkPaymentUseCase
        val deadline = System.currentTimeMillis() + CHECK_LIMIT_MS
        while (!isStopped && System.currentTimeMillis() < deadline) {
            val payment: Payment? = try {
                checkPayment.checkPayment(order.orderId).blockingGet()
            } catch (e: RuntimeException) {
                null
            }
            when (payment?.response?.paymentResult) {
                PAID -> return Result.success(
                    workDataOf(
                        "payment_result" to true,
                        "reauth" to (payment.response.reauth == "1"),
                        "message" to payment.msg
                    )
                )
                DECLINED -> return Result.failure(workDataOf("code" to payment.code, "message" to payment.msg))
            }
            Thread.sleep(CHECK_INTERVAL_MS)
        }
        return Result.failure(workDataOf("code" to CODE_UNPAID))
    }

    companion object {
        const val PAID = "success"
        const val DECLINED = "failure"
        const val CODE_UNPAID = -11
        const val CODE_NO_ORDER = -12
        private const val CHECK_INTERVAL_MS = 2_000L
        private const val CHECK_LIMIT_MS = 15 * 60_000L
    }
}
