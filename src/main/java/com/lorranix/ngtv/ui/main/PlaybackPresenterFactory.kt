/*
 * Builds the playback presenter by passing its ten dependencies, in the same order, to the
 * PlaybackPresenter constructor and returning it as PlaybackContract.Presenter.
 */
package com.lorranix.ngtv.ui.main

import com.lorranix.core.SessionManager
import com.lorranix.core.SessionMonitor
import com.lorranix.ngtv.contracts.SourceContract
import interactors.ChannelInteractor
import interactors.EpgSource
import interactors.Router
import schedulers.SchedulerProvider
import resources.AppService
import preferences.PreferencesHelper
import navigation.EpgStore

class PlaybackPresenterFactory {

    /**
     * Each call creates a new presenter. The factory holds no state, so a caller that needs one
     * shared presenter must keep the result.
     */
    fun createPresenter(
        interactor: ChannelInteractor,
        epgInteractor: EpgSource,
        sourceInteractor: SourceContract.SourceProvider,
        schedulerProvider: SchedulerProvider,
        sessionMonitor: SessionMonitor,
        sessionManager: SessionManager,
        activityRouter: EpgStore,
        preferencesHelper: PreferencesHelper,
        resourceProvider: AppService,
        dialogManager: Router
    ): PlaybackContract.Presenter =
        PlaybackPresenter(
            interactor,
            epgInteractor,
            sourceInteractor,
            schedulerProvider,
            sessionMonitor,
            sessionManager,
            activityRouter,
            preferencesHelper,
            resourceProvider,
            dialogManager
        )
}
