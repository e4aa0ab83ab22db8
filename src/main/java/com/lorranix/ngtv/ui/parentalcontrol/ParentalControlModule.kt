/*
 * Creates the parental control objects: a ParentalControlManagerImpl built from storage and
 * analytics, and a ParentalPasswordPresenter around a given manager.
 */
package com.lorranix.ngtv.ui.parentalcontrol

import com.lorranix.ngtv.contracts.ParentalControl
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import com.lorranix.ngtv.domain.helpers.ParentalControlManagerImpl
import storage.ParentalStorage

class ParentalControlModule {

    fun createParentalControlManager(
        parentalStorage: ParentalStorage,
        appAnalytics: AppAnalytics
    ): ParentalControl.ParentalControlManager = ParentalControlManagerImpl(
        parentalStorage,
        appAnalytics
    )

    /**
     * Each call returns a new presenter. Passing the manager in lets several presenters share one.
     */
    fun createPasswordPresenter(parentalControlManager: ParentalControl.ParentalControlManager): ParentalPasswordActions =
        ParentalPasswordPresenter(
            parentalControlManager
        )
}
