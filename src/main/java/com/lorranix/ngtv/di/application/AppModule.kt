/*
 * Builds the objects the application's dependency graph is made from, as one provider function per
 * type, called by the per-type factories in this package. A ConfigStore made from a Context feeds
 * several storages, and SessionStorage and ParentalStorage reach the Context through
 * config.context. The Navigator collects the screen, menu, playback, clock, Kinozal, Mediateka and
 * film presenters. DomainHelper and InfoTelecastPresenter both take that Navigator, so it must be
 * resolvable before either of them. Factories such as AppServiceFactory call these functions
 * through a null check, so none of them may return null.
 */
package com.lorranix.ngtv.di.application

import actions.ExtendAction
import android.app.Application
import android.content.Context
import app.permission.PermissionChecker
import app.session.SessionStorage
import com.lorranix.common.device.DeviceConfigHolder
import com.lorranix.core.AuthConfig
import com.lorranix.core.SessionManager
import com.lorranix.debuglogger.db.Storage
import com.lorranix.ngtv.SchedulerContext
import com.lorranix.ngtv.data.database.db.AppDatabase
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import com.lorranix.ngtv.domain.catchup.CatchUpManager
import com.lorranix.ngtv.domain.helpers.ContextHolder
import com.lorranix.ngtv.domain.helpers.DomainHelper
import com.lorranix.ngtv.domain.interactors.SettingsDelegate
import com.lorranix.ngtv.kinozal.ui.presenters.KinozalPresenter
import com.lorranix.ngtv.mediateka.FilmOnTvController
import com.lorranix.ngtv.mediateka.ui.MediatekaPresenter
import com.lorranix.ngtv.misc.monitoring.MonitoringManager
import com.lorranix.ngtv.ui.channelmenu.infotelecast.InfoTelecastPresenter
import com.lorranix.ngtv.ui.clock.ClockContract
import com.lorranix.ngtv.ui.homemenu.HomeMenu
import com.lorranix.ngtv.ui.homemenu.settings.IpUtil
import com.lorranix.ngtv.ui.main.PlaybackContract
import com.lorranix.ngtv.ui.screen.ScreenContract
import config.ConfigStore
import data.CacheStorage
import data.DataSource
import data.NetworkStorage
import data.RouteStorage
import domain.ChannelSource
import epg.EpgStore
import domain.InfoRepository
import domain.Navigator
import domain.Repository
import domain.Settings
import interactors.ChannelInteractor
import interactors.Router
import player.Player
import preferences.PreferenceStore
import preferences.PreferencesHelper
import resources.AppService
import schedulers.SchedulerProvider
import service.TimeService
import stage.StageView
import storage.AppStorage
import storage.ParentalStorage

/**
 * Provides the app's objects to the di/application factories; each call builds a new one.
 * The actions it provides (scheduler, dispatcher) have nothing to run.
 */
class AppModule {

    /**
     * Despite its name, this returns a PreferencesHelper built on the Application; AppAnalytics is
     * provided by ExtraAppModule instead.
     */
    fun provideAnalytics(application: Application) = PreferencesHelper(application)

    /**
     * Two Context bindings exist: this one hands back the Application object itself, while the
     * next returns application.applicationContext.
     */
    fun provideAppContext(application: Application): Context = application

    fun provideApplicationContext(application: Application): Context = application.applicationContext

    fun provideAppService(context: Context) = AppService(context)

    fun provideApplicationScheduler(application: Application) = ExtendAction {}

    fun provideSchedulerProvider(application: Application) = ExtendAction {}

    fun provideSchedulerWithContext(application: Application, context: SchedulerContext) = ExtendAction {}

    fun provideDispatcher(context: Context): () -> Unit = {}

    /**
     * This no-argument overload is the one that yields a real SchedulerProvider, which
     * InfoTelecastPresenter takes; the overload taking an Application returns an ExtendAction.
     */
    fun provideSchedulerProvider() = SchedulerProvider()

    /**
     * The ConfigStore produced here is the input to every storage provider below that takes a
     * config, so it is resolved before them.
     */
    fun provideConfigStore(context: Context) = ConfigStore(context)

    fun provideCacheStorage(config: ConfigStore) = CacheStorage(config)

    fun provideDataSource(config: ConfigStore) = DataSource(config)

    fun provideNetworkStorage(config: ConfigStore) = NetworkStorage(config)

    fun provideRouteStorage(config: ConfigStore) = RouteStorage(config)

    /**
     * Returns domain.Router, written fully qualified because the imported Router is
     * interactors.Router, the type that provideRepository and providePermissionChecker take.
     */
    fun provideNetworkData(core: AuthConfig) = domain.Router(core)

    /**
     * Argument order is Context, RouteStorage, DeviceConfigHolder, AuthConfig, AppStorage;
     * EpgStoreFactory passes its providers in this same order, so reordering here must be mirrored
     * there.
     */
    fun provideEpgStore(context: Context, routes: RouteStorage, deviceConfig: DeviceConfigHolder, core: AuthConfig,
                        settings: AppStorage) = EpgStore(context, routes, deviceConfig, core, settings)

    /**
     * The PreferenceStore is built from the ConfigStore's context rather than from a Context
     * passed in.
     */
    fun provideSessionStorage(config: ConfigStore) = SessionStorage(PreferenceStore(config.context))

    fun provideParentalStorage(config: ConfigStore) = ParentalStorage(config.context)

    fun provideDatabase(context: Context) = AppDatabase.create(context)

    fun provideDeviceConfigHolder(context: Context) = DeviceConfigHolder(context)

    fun provideContextHolder(context: Context) = ContextHolder(context)

    fun provideIpUtil(context: Context) = IpUtil(context)

    fun provideMonitoringManager(context: Context) = MonitoringManager(context)

    fun providePlayer(context: Context) = Player(context)

    /**
     * Precondition: context.applicationContext must be an Application, or the cast throws
     * ClassCastException before Storage is built.
     */
    fun provideStorage(context: Context) = Storage(context.applicationContext as Application)

    fun provideTimeService(context: Context) = TimeService(context)

    /**
     * The clock presenter is built without dependencies and is the same type providePresenterHub
     * expects as clockPresenter.
     */
    fun provideClockPresenter() = ClockContract.Presenter()

    fun provideRepository(router: Router, settings: Settings) = Repository(router, settings)

    /**
     * Takes the SettingsDelegate from domain.interactors, not the domain Settings that
     * provideRepository uses.
     */
    fun providePermissionChecker(context: Context, sessionManager: SessionManager, appService: AppService,
                                 settings: SettingsDelegate, router: Router) =
        PermissionChecker(context, sessionManager, appService, settings, router)

    /** The channel selector's presenter comes in as the StageView it is: its contract is internal to the module. */
    fun providePresenterHub(source: ChannelSource, screenPresenter: ScreenContract.Presenter, homeMenu: HomeMenu,
                            selectorPresenter: StageView, playbackPresenter: PlaybackContract.Presenter,
                            clockPresenter: ClockContract.Presenter, kinozalPresenter: KinozalPresenter,
                            mediatekaPresenter: MediatekaPresenter, filmOnTvController: FilmOnTvController) =
        Navigator(source, screenPresenter, homeMenu, selectorPresenter, playbackPresenter, clockPresenter,
            kinozalPresenter, mediatekaPresenter, filmOnTvController)

    /**
     * The Navigator comes from providePresenterHub, so all nine presenter and controller inputs
     * must be resolvable before a DomainHelper can be made.
     */
    fun provideDomainHelper(navigator: Navigator, deviceConfig: DeviceConfigHolder, monitoringManager: MonitoringManager,
                            storage: Storage) = DomainHelper(navigator, deviceConfig, monitoringManager, storage)

    /**
     * Combines the Navigator, the SchedulerProvider from the no-argument overload and AppAnalytics
     * from ExtraAppModule with the channel, info and catch-up sources.
     */
    fun provideInfoTelecastPresenter(channelInteractor: ChannelInteractor, repository: InfoRepository,
                                     schedulers: SchedulerProvider, appService: AppService, catchUpManager: CatchUpManager,
                                     navigator: Navigator, analytics: AppAnalytics) =
        InfoTelecastPresenter(channelInteractor, repository, schedulers, appService, catchUpManager, navigator, analytics)
}
