/*
 * Binds the promotion state to a label and a pay button. Only an enabled FirstMonthOneUAHPromotion
 * shows the label and the promotional button text.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lorranix.omegatv.auth.ui.AuthStringResources
import com.lorranix.omegatvb2c.domain.model.PaymentPromotionType
import format.formatPrice

@SuppressLint("SetTextI18n")
fun TextView.bindPromotionLabel(type: PaymentPromotionType?) {
    // Null or any other type hides the label. A disabled promotion still gets its text set, but
    // the label stays hidden.
    if (type is PaymentPromotionType.FirstMonthOneUAHPromotion) {
        visibility = if (type.enabled) View.VISIBLE else View.GONE
        text = "* - " + resources.getString(
            AuthStringResources.promotion_next_month_price,
            type.nextMonthPrice.formatPrice()
        )
    } else {
        visibility = View.GONE
    }
}

fun Button.bindPromotionButton(type: PaymentPromotionType?) {
    // The button is made visible for every type. Null falls to the else branch and shows the plain
    // pay text.
    visibility = View.VISIBLE
    text = when (type) {
        is PaymentPromotionType.FirstMonthOneUAHPromotion -> {
            if (type.enabled) {
                context.getString(AuthStringResources.pay_with_promotion)
            } else {
                context.getString(AuthStringResources.pay)
            }
        }
        else -> context.getString(AuthStringResources.pay)
    }
}
