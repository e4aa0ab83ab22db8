/*
 * A closed set of promotion kinds, so a when over them can be exhaustive, and each kind carries a
 * tariff price.
 */
package com.lorranix.omegatvb2c.domain.model

sealed class PaymentPromotionType(val priceTariff: Float){
    class DummyPaymentPromotion(priceTariff: Float) : PaymentPromotionType(priceTariff = priceTariff)
    /**
     * priceTariff takes nextMonthPrice, so this promotion reports the later monthly price.
     */
    data class FirstMonthOneUAHPromotion(val enabled: Boolean, val nextMonthPrice: Float) : PaymentPromotionType(priceTariff = nextMonthPrice)
}
