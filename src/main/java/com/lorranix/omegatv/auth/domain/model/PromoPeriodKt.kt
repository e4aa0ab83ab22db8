/*
 * Maps an API Promo onto PromoPeriod, turning the type code into TypePromo.
 */
@file:JvmName("PromoPeriodKt")

package com.lorranix.omegatv.auth.domain.model

import com.lorranix.omegatv.auth.data.api.response.Promo

fun Promo.toPromoPeriod() = PromoPeriod(
        type = when (type) {
            // Any type code other than the three known constants becomes SMALL.
            Promo.TYPE_SMALL -> TypePromo.SMALL
            Promo.TYPE_BIG -> TypePromo.BIG
            Promo.TYPE_PAUSED -> TypePromo.PAUSED
            else -> TypePromo.SMALL
        },
        daysLeft = daysLeft,
        intervalShowMessage = timePromo
)
