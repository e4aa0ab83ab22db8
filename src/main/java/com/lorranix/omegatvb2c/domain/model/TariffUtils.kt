/*
 * Wraps plain Tariff objects as TariffExtended for display, reading per-tariff settings from the
 * app's resources. create walks the input once and matches each tariff.id against the three id
 * constants. The match picks a white-text flag from boolean resources and an info string from
 * string resources, and both are wrapped with the tariff. Output keeps the input's order and
 * length, so an empty list gives an empty list.
 */
package com.lorranix.omegatvb2c.domain.model

import android.content.Context
import com.lorranix.omegatvb2c.OmegaTvResourceIds
import com.lorranix.omegatvb2c.OmegaTvStringIds

class TariffUtils {
    companion object {

        const val BASE_ID = 2
        const val MAXIMUM_ID = 1
        const val PREMIUM_ID = 8

        /**
         * Each lookup goes through context.resources or context.getString, so the Context must
         * hold every referenced boolean and string id.
         */
        fun create(tariffs: List<Tariff>, context: Context): List<TariffExtended> {
            val list = arrayListOf<TariffExtended>()
            tariffs.forEach { tariff ->

                val whiteTextStyle = when (tariff.id) {
                    // Any id other than the three constants, for example 5, reads the same boolean
                    // as MAXIMUM_ID.
                    BASE_ID -> context.resources.getBoolean(
                        OmegaTvResourceIds.tariffBaseWhiteText
                    )
                    MAXIMUM_ID -> context.resources.getBoolean(
                        OmegaTvResourceIds.tariffMaximumWhiteText
                    )
                    PREMIUM_ID -> context.resources.getBoolean(
                        OmegaTvResourceIds.tariffPremiumWhiteText
                    )
                    else -> context.resources.getBoolean(
                        OmegaTvResourceIds.tariffMaximumWhiteText
                    )
                }

                // Unlike the lookup above, which falls back to the MAXIMUM_ID resource, unknown
                // ids get no info line here.
                val additionalInfo = when (tariff.id) {
                    BASE_ID -> context.getString(
                        OmegaTvStringIds.tariffInfoBase
                    )
                    MAXIMUM_ID -> context.getString(
                        OmegaTvStringIds.tariffInfoMaximum
                    )
                    PREMIUM_ID -> context.getString(
                        OmegaTvStringIds.tariffInfoPremium
                    )
                    else -> null
                }

                // The third constructor argument is always null here.
                val newTariff = TariffExtended(
                    tariff,
                    whiteTextStyle,
                    null,
                    additionalInfo
                )
                list.add(newTariff)
            }

            return list
        }
    }

}
