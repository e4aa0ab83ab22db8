package com.lorranix.ngtv.di.application

import android.app.Application
import android.content.Context
import com.lorranix.core.EndpointConfig
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import preferences.PreferenceStore
import preferences.PreferencesHelper
import resources.AppService
import schedulers.SchedulerProvider
import storage.AppStorage

/**
 * The app's object graph, written by hand in the style of a generated component: App creates it
 * once, it builds what the factories and modules provide (each shared object once) and the
 * inject methods fill the views, fragments and receivers through their members injectors.
 */
class AppComponent(val application: Application) {

    val context: Context = application

    val appStorage by lazy { AppStorage(context) }
    val schedulerProvider by lazy { SchedulerProvider() }
    val appService by lazy { AppService(context) }
    val preferencesHelper by lazy { PreferencesHelper(context) }
    val preferenceStore by lazy { PreferenceStore(context) }
    val endpointConfig by lazy { EndpointConfig() }

    // --- playback ---
    val appDatabase by lazy { com.lorranix.ngtv.data.database.db.AppDatabase.create(context) }
    val parentalStorage by lazy { storage.ParentalStorage(context) }
    val appAnalytics by lazy { com.lorranix.ngtv.domain.analytics.AppAnalytics() }
    val featuresManager by lazy { features.FeaturesManager() }
    val sourcesConfig by lazy { com.lorranix.ngtv.domain.playlist.SourcesConfig() }
    val timeshiftClient by lazy { timeshift.TimeshiftClient(endpointConfig) }
    val networkModule by lazy { NetworkModule() }
    val gsonUtils: json.GsonUtils by lazy {
        ServiceFactory.create(networkModule, javax.inject.Provider { context }, javax.inject.Provider { appStorage }).get()
    }
    val parentalControlModule by lazy { com.lorranix.ngtv.ui.parentalcontrol.ParentalControlModule() }
    val parentalControlManager by lazy { parentalControlModule.createParentalControlManager(parentalStorage, appAnalytics) }

    fun inject(fragment: com.lorranix.ngtv.ui.parentalcontrol.ParentalDialogFragment) {
        fragment.presenter = parentalControlModule.createPasswordPresenter(parentalControlManager)
    }

    /** The playback screen on show: the playlist download shows its dialogs there. */
    var playbackScreen: interactors.Router? = null
    private val playbackDialogs = object : interactors.Router {
        override fun showDialog(bundle: com.lorranix.omegatv.auth.ui.b2c.DialogBundle) { playbackScreen?.showDialog(bundle) }
        override fun hideDialog() { playbackScreen?.hideDialog() }
        override fun showError(message: String) { playbackScreen?.showError(message) }
    }
    val sessionMonitor by lazy { com.lorranix.core.SessionMonitor(sessionManager) }
    val sourceDataHolder by lazy { com.lorranix.ngtv.domain.interactors.SourceDataHolder(sessionManager) }
    val sourceInteractor by lazy { com.lorranix.ngtv.domain.interactors.SourceInteractor(sourceDataHolder) }
    val sharedPrefManager by lazy { repository.SharedPrefManager(context) }
    val defaultPlaylistClient by lazy { api.DefaultPlaylistClient(endpointConfig, sessionManager) }
    val playlistRepository by lazy {
        com.lorranix.ngtv.data.repository.playlist.PlaylistRepository(appDatabase, sharedPrefManager, schedulerProvider, sourceDataHolder,
            com.lorranix.ngtv.data.repository.playlist.DefaultPlaylistRepository(defaultPlaylistClient, tariffRepository, sourceDataHolder,
                com.lorranix.ngtv.domain.helpers.ContextHolder(context), authConfig, appStorage, sourcesConfig, featuresManager,
                sessionManager, sharedPrefManager, playbackDialogs),
            repository.CustomPlaylistRepository(defaultPlaylistClient), com.lorranix.ngtv.domain.playlist.DownloadPlaylistResolution(),
            sourcesConfig, recommendChannelHelper, context)
    }
    val channelInteractor by lazy {
        interactors.ChannelInteractor(com.lorranix.ngtv.domain.playlist.DownloadPlaylistManager(playlistRepository), playlistRepository, schedulerProvider)
    }
    private val epgApi by lazy {
        retrofit2.Retrofit.Builder().baseUrl(endpointConfig.getEpgBaseUrl())
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .addCallAdapterFactory(utils.RxUtils.callAdapterFactory()).build().create(api.EpgApi::class.java)
    }
    val epgInteractor: interactors.EpgInteractor2 by lazy {
        com.lorranix.ngtv.domain.interactors.EpgInteractorFactory.create(javax.inject.Provider { epgApi },
            javax.inject.Provider { com.lorranix.ngtv.domain.epg.EpgHolder() }, javax.inject.Provider { schedulerProvider },
            javax.inject.Provider { com.lorranix.ngtv.domain.epg.DownloadEpgManager(null, sourceDataHolder) }).get()
    }
    internal val selectorOfChannelPresenter by lazy {
        com.lorranix.ngtv.ui.selector.SelectorOfChannelPresenter_Factory.create(com.lorranix.ngtv.ui.selector.SelectorOfChannelModule(),
            javax.inject.Provider { channelInteractor }, javax.inject.Provider { schedulerProvider }, javax.inject.Provider { appAnalytics }).get()
    }

    /** The presenter of the launcher: the screen routes its own navigation and dialogs. */
    fun createPlaybackPresenter(activityRouter: navigation.EpgStore, dialogManager: interactors.Router) =
        com.lorranix.ngtv.ui.main.PlaybackPresenterFactory().createPresenter(channelInteractor, epgInteractor, sourceInteractor,
            schedulerProvider, sessionMonitor, sessionManager, activityRouter, preferencesHelper, appService, dialogManager)

    fun inject(view: com.lorranix.ngtv.ui.selector.SelectorOfChannelView) {
        com.lorranix.ngtv.ui.selector.SelectorOfChannelView_MembersInjector.injectPresenter(view, selectorOfChannelPresenter)
        com.lorranix.ngtv.ui.selector.SelectorOfChannelView_MembersInjector.injectParentalControlManager(view, parentalControlManager)
    }

    // --- auth ---
    val apiServicesModule by lazy { app.di.providers.ApiServicesModule(endpointConfig) }
    val b2cApiModule by lazy { app.di.providers.B2cApiModule() }
    val sessionManager2 by lazy { app.session.SessionManager2(app.session.SessionStorage(preferenceStore)) }
    val sessionInterceptor by lazy { app.session.SessionInterceptor(sessionManager2, context) }
    val deviceHeaderInterceptor by lazy { app.session.DeviceHeaderInterceptor(context, appStorage) }
    /** The interceptors every B2C and activation client adds after its own (none yet). */
    val authExtraInterceptors: Set<okhttp3.Interceptor> by lazy { emptySet<okhttp3.Interceptor>() }
    /** Where the app's own HTTP log joins the B2C and activation clients; until it does, a pass-through. */
    private val authAppLoggerProvider = javax.inject.Provider<okhttp3.Interceptor> { okhttp3.Interceptor { it.proceed(it.request()) } }
    private val authLoggingProvider by lazy { dagger.internal.DoubleCheck.provider(app.di.providers.ProvideInterceptorFactory.create(apiServicesModule)) }
    private val b2cLoggingProvider by lazy { dagger.internal.DoubleCheck.provider(app.di.providers.ProvideOkHttpClientFactory.create(b2cApiModule)) }
    private val authExtraInterceptorsProvider = javax.inject.Provider { authExtraInterceptors }
    private val sessionInterceptorProvider = javax.inject.Provider { sessionInterceptor }
    private val deviceHeaderProvider = javax.inject.Provider { deviceHeaderInterceptor }
    private val endpointConfigProvider = javax.inject.Provider { endpointConfig }
    private val schedulerProviderProvider = javax.inject.Provider { schedulerProvider }
    private val appStorageProvider = javax.inject.Provider { appStorage }
    private val sessionManager2Provider = javax.inject.Provider { sessionManager2 }
    private val baseClientBuilderProvider by lazy {
        app.di.providers.ProvideRetrofitFactory.create(apiServicesModule, authLoggingProvider, deviceHeaderProvider)
    }
    private val mysteryClientBuilderProvider by lazy {
        app.di.providers.ProvideNetworkBuilderFactory.create(apiServicesModule, sessionInterceptorProvider, authLoggingProvider,
            authAppLoggerProvider, authExtraInterceptorsProvider, deviceHeaderProvider)
    }
    private val b2cClientBuilderProvider by lazy {
        app.di.providers.ProvideOkHttpBuilderFactory.create(b2cApiModule, authExtraInterceptorsProvider, authAppLoggerProvider,
            b2cLoggingProvider, deviceHeaderProvider)
    }
    val authB2CService: api.AuthB2CService by lazy {
        app.di.providers.ProvideAuthServiceFactory.create(apiServicesModule, baseClientBuilderProvider, endpointConfigProvider).get()
    }
    val liqpayService: api.LiqpayService by lazy { app.di.providers.ProvideCacheFactory.create(apiServicesModule, baseClientBuilderProvider).get() }
    val mysteryService: api.MysteryService by lazy {
        app.di.providers.ProvideLocalStoreFactory.create(apiServicesModule, mysteryClientBuilderProvider, endpointConfigProvider).get()
    }
    val apiService: api.ApiService by lazy {
        app.di.providers.ProvideDataSourceFactory.create(b2cApiModule, b2cClientBuilderProvider, sessionInterceptorProvider, endpointConfigProvider).get()
    }
    val authRepository: com.lorranix.omegatvb2c.domain.repositories.AuthRepository by lazy {
        app.di.providers.ProvideAccountRepositoryFactory.create(apiServicesModule, javax.inject.Provider { authB2CService }, schedulerProviderProvider).get()
    }
    val mysteryRepository: com.lorranix.omegatvb2c.domain.repositories.MysteryRepository by lazy {
        app.di.providers.ProvideGatewayFactory.create(apiServicesModule, javax.inject.Provider { mysteryService }, schedulerProviderProvider).get()
    }
    val phoneAuthMethod: com.lorranix.omegatvb2c.PhoneAuthMethod by lazy {
        app.di.providers.ProvidePhoneAuthMethodFactory.create(apiServicesModule, javax.inject.Provider { mysteryRepository },
            javax.inject.Provider { authRepository }, sessionManager2Provider).get()
    }
    val authDatabase: com.lorranix.omegatv.auth.di.AuthDatabase by lazy {
        androidx.room.Room.databaseBuilder(context, com.lorranix.omegatv.auth.di.AuthDatabase::class.java, com.lorranix.omegatv.auth.di.AuthDatabase.NAME)
            .fallbackToDestructiveMigration().build()
    }
    val authenticator by lazy {
        com.lorranix.omegatv.auth.domain.Authenticator(context, mysteryRepository, phoneAuthMethod, authDatabase.getAuthDao(), appStorage, schedulerProvider)
    }
    val profileRepository: com.lorranix.omegatvb2c.domain.repositories.ProfileRepository by lazy {
        com.lorranix.omegatvb2c.data.repository.ProfileRepositoryImpl(apiService, schedulerProvider, authRepository, sessionManager2)
    }
    val tariffRepository: com.lorranix.omegatvb2c.domain.repositories.TariffRepository by lazy {
        com.lorranix.omegatvb2c.data.repository.TariffRepositoryImpl(sessionManager2, authRepository, apiService,
            repository.SharedPrefManager(context), schedulerProvider)
    }
    val subscriptionRepository: com.lorranix.omegatvb2c.domain.repositories.SubscriptionRepository by lazy {
        com.lorranix.omegatvb2c.data.repository.SubscriptionRepositoryImpl(sessionManager2, authRepository, apiService, schedulerProvider)
    }
    val liqpayRepository: com.lorranix.omegatvb2c.domain.repositories.LiqpayRepository by lazy {
        com.lorranix.omegatvb2c.data.repository.LiqpayRepositoryImpl(liqpayService, schedulerProvider)
    }
    val accountRepository: com.lorranix.omegatvb2c.domain.repositories.AccountRepository by lazy {
        com.lorranix.omegatvb2c.data.repository.AccountRepositoryImpl(sessionManager2, authRepository, apiService, schedulerProvider)
    }
    private val tariffRepositoryProvider = javax.inject.Provider { tariffRepository }
    private val accountRepositoryProvider = javax.inject.Provider { accountRepository }
    val getUserInfoUseCaseProvider by lazy {
        com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCaseFactory.create(javax.inject.Provider { profileRepository }, appStorageProvider, schedulerProviderProvider)
    }
    val getAvailableTariffsUseCaseProvider by lazy {
        com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCaseFactory.create(tariffRepositoryProvider, schedulerProviderProvider, appStorageProvider)
    }
    val changeTariffUseCaseProvider by lazy {
        com.lorranix.omegatvb2c.domain.usecases.ChangeTariffUseCaseFactory.create(tariffRepositoryProvider, schedulerProviderProvider)
    }
    val getLeftDaysInTariffUseCaseProvider by lazy {
        com.lorranix.omegatvb2c.domain.usecases.GetLeftDaysInTariffUseCaseFactory.create(tariffRepositoryProvider, getUserInfoUseCaseProvider, schedulerProviderProvider)
    }
    val setPromocodeUseCaseProvider by lazy {
        com.lorranix.omegatvb2c.domain.usecases.GetUserInfoAndTariffUseCaseFactory.create(tariffRepositoryProvider, getUserInfoUseCaseProvider, schedulerProviderProvider)
    }
    val connectedDevicesUseCaseProvider by lazy {
        com.lorranix.omegatvb2c.domain.usecases.AccountAndTariffUseCaseFactory.create(accountRepositoryProvider, tariffRepositoryProvider)
    }
    val deactivateDeviceUseCaseProvider by lazy { com.lorranix.omegatvb2c.domain.usecases.AccountUseCaseFactory.create(accountRepositoryProvider) }
    val deviceCommentUseCaseProvider by lazy { com.lorranix.omegatvb2c.domain.usecases.AccountUseCaseFactory2.create(accountRepositoryProvider) }
    val activationCodeUseCaseProvider by lazy { com.lorranix.omegatvb2c.domain.usecases.AccountUseCaseFactory3.create(accountRepositoryProvider) }
    val logoutUseCaseProvider by lazy { com.lorranix.omegatvb2c.domain.usecases.ProviderUseCaseFactory.create(sessionManager2Provider) }
    val authUseCaseProvider by lazy {
        com.lorranix.omegatvb2c.domain.usecases.RepositoryProviderUseCaseFactory.create(javax.inject.Provider { authRepository }, sessionManager2Provider)
    }
    val tariffUseCaseProvider by lazy { com.lorranix.omegatvb2c.domain.usecases.TariffUseCaseFactory.create(tariffRepositoryProvider) }
    val liqpayQRUseCaseProvider by lazy { com.lorranix.omegatvb2c.domain.usecases.RepositoryUseCaseFactory.create(javax.inject.Provider { liqpayRepository }) }
    val paymentMethodUseCaseProvider by lazy {
        com.lorranix.omegatvb2c.domain.usecases.RepositoryUseCaseFactory2.create(javax.inject.Provider { subscriptionRepository })
    }
    val checkPaymentUseCase by lazy { com.lorranix.omegatvb2c.domain.usecases.CheckPaymentUseCase(tariffRepository, schedulerProvider) }

    /** Injects the auth screens, looked up by their class (dagger-android's dispatching injector). */
    val authInjector: DispatchingAndroidInjector<Any> by lazy {
        DispatchingAndroidInjector_Factory.newInstance<Any>(mapOf(), emptyMap())
    }


    // --- home menu ---


    // --- kinozal ---


    // --- mediateka ---
    val mediatekaService: com.lorranix.ngtv.mediateka.data.api.MediatekaService by lazy {
        retrofit2.Retrofit.Builder()
            .baseUrl(endpointConfig.getMediatekaBaseUrl())
            .client(okhttp3.OkHttpClient())
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .build()
            .create(com.lorranix.ngtv.mediateka.data.api.MediatekaService::class.java)
    }
    val mediatekaApi: com.lorranix.ngtv.mediateka.MediatekaApi by lazy { com.lorranix.ngtv.mediateka.data.DefaultMediatekaApi(mediatekaService) }
    val mediatekaRemoteApi: com.lorranix.ngtv.mediateka.MediatekaRemoteApi by lazy { com.lorranix.ngtv.mediateka.data.DefaultMediatekaRemoteApi(mediatekaApi, mediatekaService, schedulerProvider) }
    val genreStore: com.lorranix.ngtv.mediateka.GenreStore by lazy { com.lorranix.ngtv.mediateka.data.DefaultGenreStore(mediatekaRemoteApi) }
    val mediatekaStore: com.lorranix.ngtv.mediateka.MediatekaStore by lazy { com.lorranix.ngtv.mediateka.data.DefaultMediatekaStore(genreStore, mediatekaRemoteApi) }
    val filmOnTvController by lazy { com.lorranix.ngtv.mediateka.FilmOnTvController(mediatekaStore) }
    val mediatekaPresenter by lazy { com.lorranix.ngtv.mediateka.ui.MediatekaPresenter(mediatekaStore, schedulerProvider) }
    val channelWorker by lazy { com.lorranix.ngtv.initializereciever.ChannelWorker(context) }
    val recommendChannelHelper by lazy { com.lorranix.ngtv.initializereciever.RecommendChannelHelper(context, appDatabase, channelWorker) }

    fun inject(updater: com.lorranix.ngtv.initializereciever.RecommendedProgramsUpdater) {
        com.lorranix.ngtv.initializereciever.RecommendedProgramsUpdater_MembersInjector.injectDatabase(updater, appDatabase)
        com.lorranix.ngtv.initializereciever.RecommendedProgramsUpdater_MembersInjector.injectRecommendationSource(updater, channelWorker)
        com.lorranix.ngtv.initializereciever.RecommendedProgramsUpdater_MembersInjector.injectMediatekaRepository(updater, mediatekaRemoteApi)
        com.lorranix.ngtv.initializereciever.RecommendedProgramsUpdater_MembersInjector.injectChannelHelper(updater, recommendChannelHelper)
        com.lorranix.ngtv.initializereciever.RecommendedProgramsUpdater_MembersInjector.injectImageCache(updater, appStorage)
        com.lorranix.ngtv.initializereciever.RecommendedProgramsUpdater_MembersInjector.injectAllFiltersMediateka(updater, filters.MediatekaFilters())
    }

    fun inject(view: com.lorranix.ngtv.mediateka.ui.program_detail.ProgramDetailView) = com.lorranix.ngtv.mediateka.ui.program_detail.ProgramDetailViewMembersInjector.injectPresenter(
        view, com.lorranix.ngtv.mediateka.ui.program_detail.DefaultProgramDetailPresenter(mediatekaStore, filmOnTvController, schedulerProvider)
    )

    fun inject(view: com.lorranix.ngtv.mediateka.ui.MediatekaView) {
        view.presenter = mediatekaPresenter
    }


    // --- support ---
    val loggerManager by lazy { com.lorranix.debuglogger.LoggerManager(application) }
    val authConfig by lazy { com.lorranix.core.AuthConfig() }
    val sessionManager by lazy { com.lorranix.core.SessionManager(authConfig, schedulerProvider, preferenceStore) }
    val deviceConfigHolder by lazy { com.lorranix.common.device.DeviceConfigHolder(context) }
    val appEnvironment by lazy { deviceinfo.AppEnvironment(context, appStorage) }
    /** Puts the session token and device headers on the content clients (playlist, timeshift, kinozal). */
    val headerInterceptor by lazy { net.selrelio.HeaderInterceptor(sessionManager, appEnvironment, context) }
    val qrAuthEndpointConfig by lazy {
        val qr = android.net.Uri.parse(endpointConfig.getQrAuthUrl())
        val links = android.net.Uri.parse(endpointConfig.getDynamicLinkUrl())
        com.lorranix.core.QrAuthEndpointConfig(qr.scheme.orEmpty(), qr.encodedAuthority.orEmpty(), qr.encodedPath.orEmpty(),
            links.encodedAuthority.orEmpty() + links.encodedPath.orEmpty(), context.packageName, null)
    }

}
