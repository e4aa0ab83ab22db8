package com.lorranix.omegatvb2c.domain.model

import android.content.Context
import com.lorranix.omegatvb2c.OmegaTvResourceIds
import com.lorranix.omegatvb2c.OmegaTvStyleIds

class TariffUtils {
    companion object {

        const val BASE_ID = 2
        const val MAXIMUM_ID = 1
        const val PREMIUM_ID = 8

        /**
         * Returns one entry per input tariff, in input order; an empty input gives an empty list.
         */
        fun create(tariffs: List<Tariff>, context: Context): List<TariffExtended> {
            val list = arrayListOf<TariffExtended>()
            tariffs.forEach { tariff ->

                val iconResId = when (tariff.id) {
                    // MAXIMUM_ID is lower than BASE_ID, so the numeric order of these ids carries
                    // no meaning.
                    BASE_ID -> context.resources.getBoolean(
                        OmegaTvResourceIds.firstResourceId
                    )
                    MAXIMUM_ID -> context.resources.getBoolean(
                        OmegaTvResourceIds.secondResourceId
                    )
                    PREMIUM_ID -> context.resources.getBoolean(
                        OmegaTvResourceIds.thirdResourceId
                    )
                    else -> context.resources.getBoolean(
                        OmegaTvResourceIds.secondResourceId
                    )
                }

                // Unlike the lookup above, which falls back to the MAXIMUM_ID resource, unknown
                // ids get a null style here.
                val tariffStyle = when (tariff.id) {
                    BASE_ID -> context.getString(
                        OmegaTvStyleIds.firstStyleId
                    )
                    MAXIMUM_ID -> context.getString(
                        OmegaTvStyleIds.secondStyleId
                    )
                    PREMIUM_ID -> context.getString(
                        OmegaTvStyleIds.thirdStyleId
                    )
                    else -> null
                }

                // The third argument is always null from this factory.
                val newTariff = TariffExtended(
                    tariff,
                    iconResId,
                    null,
                    tariffStyle
                )
                list.add(newTariff)
            }

            return list
        }
    }

}
