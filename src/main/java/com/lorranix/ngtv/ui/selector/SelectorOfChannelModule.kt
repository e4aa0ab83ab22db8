/*
 * Builds a new SelectorOfChannelPresenter from the interactor, scheduler provider and analytics on
 * each call, typed as the contract's Presenter.
 */
package com.lorranix.ngtv.ui.selector

import com.lorranix.ngtv.domain.analytics.AppAnalytics
import interactors.ChannelInteractor
import schedulers.SchedulerProvider

/**
 * Provides the presenter of the channel selector.
 */
internal class SelectorOfChannelModule {

    fun provideSelectorOfChannelPresenter(
        interactor: ChannelInteractor,
        schedulerProvider: SchedulerProvider,
        analytics: AppAnalytics
    ): SelectorOfChannelContract.Presenter =
        SelectorOfChannelPresenter(interactor, schedulerProvider, analytics)
}
