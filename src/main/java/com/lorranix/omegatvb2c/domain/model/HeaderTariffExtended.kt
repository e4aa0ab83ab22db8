/*
 * Makes a TariffExtended on an all-zero, empty and false Tariff, adding a textId.
 */
package com.lorranix.omegatvb2c.domain.model

class HeaderTariffExtended(val textId: Int) :
    TariffExtended(Tariff(0, "", 0f, 0f, 0, 0, 0, 0, false, false), true, null, null)
