package com.lorranix.omegatv.auth.ui.b2c.starttariff

import androidx.navigation.NavDirections

/**
 * Where the start-tariff offer goes next.
 */
sealed class StartTariffEvent {
    class NavigateTo(val navDirections: NavDirections) : StartTariffEvent()
    object Back : StartTariffEvent()
}
