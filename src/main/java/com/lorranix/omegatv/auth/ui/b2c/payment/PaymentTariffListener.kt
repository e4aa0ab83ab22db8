/*
 * Callbacks from the tariff screen for closing the flow and opening the policy page.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment

interface PaymentTariffListener {

    fun onClose()
    fun onPolicyClick()

}
