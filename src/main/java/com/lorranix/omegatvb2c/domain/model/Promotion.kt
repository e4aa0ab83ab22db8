/*
 * Describes a promotion by type and day counters; day zero is the first day, and days left is
 * durationAtDay minus day, e.g. 7 minus 3 is 4.
 */
package com.lorranix.omegatvb2c.domain.model

data class Promotion(
    val type: String,
    val day: Int,
    val durationAtDay: Int
) {
    companion object {
        const val PROMO_TARIFF = "gift_tariff"
    }

    fun isFirstDayPromo() = day == 0
    fun isLastDayOfPromo() = day == durationAtDay

    fun getDaysLeft() = durationAtDay - day
}
