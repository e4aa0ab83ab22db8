/*
 * Orders tariffs by ascending monthly price; compareValues ranks a null price before any non-null
 * one.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import com.lorranix.omegatvb2c.domain.model.TariffInfo

class PricePerMonthComparator : Comparator<TariffInfo> {
    override fun compare(tariffOne: TariffInfo, tariffTwo: TariffInfo): Int {
        return compareValues(tariffOne.pricePerMonth, tariffTwo.pricePerMonth)
    }
}
