/*
 * Holds what a tariff comparison works with: storage, auth config, router, the tariff and
 * user-info use cases, navigator and presenter. It has no behaviour of its own.
 */
package com.lorranix.ngtv.ui.screen.paidcontent

import com.lorranix.core.AuthConfig
import com.lorranix.ngtv.ui.channelmenu.paidcontent.InfoPaidContentPresenter
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase
import domain.Navigator
import interactors.Router
import storage.AppStorage

/**
 * Compares the user's tariff with those that hold a paid channel; CompareTariffPaidChannelInjector fills its fields.
 */
class CompareTariffPaidChannelView {
    /**
     * JvmField exposes each one as a plain Java field that can be assigned directly; each is null
     * until it is set.
     */
    @JvmField var dataStore: AppStorage? = null
    @JvmField var authConfig: AuthConfig? = null
    @JvmField var router: Router? = null
    @JvmField var availableTariffsUseCase: GetAvailableTariffsUseCase? = null
    @JvmField var userInfoUseCase: GetUserInfoUseCase? = null
    @JvmField var navigator: Navigator? = null
    @JvmField var presenter: InfoPaidContentPresenter? = null
}
