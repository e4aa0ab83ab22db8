/*
 * Holds one immutable snapshot of a screen's loading flag, error, texts, connected devices, tariff
 * pair and option flags. getDefaultState gives the starting snapshot: loading, no error, and all
 * other fields at their defaults, so subscribePremium starts true.
 */
package com.lorranix.omegatv.auth.ui.b2c.devicemanager

import com.lorranix.omegatvb2c.domain.model.Device
import com.lorranix.omegatvb2c.domain.model.PaymentPromotionType
import com.lorranix.omegatvb2c.domain.model.TariffInfo

data class ResolverViewState(
    val isLoading: Boolean,
    val throwable: Throwable?,
    val title: String? = null,
    val subtitle: String? = null,
    val connectedDevices: List<Device>? = null,
    val compareTariff: Pair<TariffInfo, TariffInfo>? = null,
    val changePhone: Boolean = false,
    val watchBase: Boolean = false,
    val subscribePremium: Boolean = true,
    val paymentPromotion: PaymentPromotionType? = null
) {
    companion object {
        fun getDefaultState(): ResolverViewState = ResolverViewState(isLoading = true, throwable = null, title = null)
    }
}
