package com.lorranix.ngtv.ui.channelmenu.infotelecast

import com.lorranix.ngtv.domain.analytics.AppAnalytics
import com.lorranix.ngtv.domain.catchup.CatchUpManager
import domain.InfoRepository
import domain.Navigator
import interactors.ChannelInteractor
import resources.AppService
import schedulers.SchedulerProvider

/**
 * The presenter of a telecast's info in the channel menu.
 */
class InfoTelecastPresenter(
    private val channelInteractor: ChannelInteractor,
    private val repository: InfoRepository,
    private val schedulers: SchedulerProvider,
    private val appService: AppService,
    private val catchUpManager: CatchUpManager,
    private val navigator: Navigator,
    private val analytics: AppAnalytics
)
