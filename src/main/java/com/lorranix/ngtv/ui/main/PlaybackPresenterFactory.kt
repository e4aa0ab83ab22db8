package com.lorranix.ngtv.ui.main

import com.lorranix.core.SessionManager
import com.lorranix.core.SessionMonitor
import com.lorranix.ngtv.contracts.SourceContract
import n8.ChannelInteractor
import n8.EpgInteractor2
import n8.Router
import v7.SchedulerProvider
import w7.AppService
import jb.PreferencesHelper
import x9.EpgStore

class PlaybackPresenterFactory {

    /**
     * Go by the types, not the names: activityRouter is an EpgStore and dialogManager a Router.
     * Arguments are passed in constructor order, and each call builds a new presenter.
     */
    fun createPresenter(
        interactor: ChannelInteractor,
        epgInteractor: EpgInteractor2,
        sourceInteractor: SourceContract.Interactor,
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
