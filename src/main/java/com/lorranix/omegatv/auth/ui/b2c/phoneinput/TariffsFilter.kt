package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import com.lorranix.omegatvb2c.domain.model.TariffInfo

internal object TariffsFilter : (List<TariffInfo>) -> List<TariffInfo> {

    // Keeps only tariffs with ids 1, 2 and 8, ordered by monthly price.
    override fun invoke(tariffs: List<TariffInfo>): List<TariffInfo> {
        // sortedWith is stable, so tariffs with equal prices keep their input order.
        return tariffs
            .filter { it.id == 1 || it.id == 2 || it.id == 8 }
            .sortedWith(PricePerMonthComparator())
    }
}
