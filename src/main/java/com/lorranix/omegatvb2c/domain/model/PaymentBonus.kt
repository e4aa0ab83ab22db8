/*
 * Links a bonus percent to a price range from minPrice to maxPrice.
 */
package com.lorranix.omegatvb2c.domain.model

data class PaymentBonus(
    val minPrice: Int,
    val maxPrice: Int,
    val percent: Float
)
