/*
 * Builds the objects shared by playback, auth, the home menu, kinozal, mediateka and the hub, and
 * fills screens, views and receivers with them. Nearly every object is a Kotlin lazy property: it
 * is built on first read and the same instance is returned afterwards. Because nothing is built
 * before it is read, a property may use one declared further down. Where a factory expects
 * javax.inject.Provider arguments, a property read is wrapped in a Provider, so the object is
 * reached only when the factory calls get. Auth screens are filled through authInjector, which
 * picks the inject overload by the screen's class.
 */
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

    /**
     * The Application itself, so the objects that keep this context hold no Activity.
     */
    val context: Context = application

    /**
     * Kotlin's default lazy is synchronized, so two threads reading a property for the first time
     * still get one instance.
     */
    val appStorage by lazy { AppStorage(context) }
    val schedulerProvider by lazy { SchedulerProvider() }
    val appService by lazy { AppService(context) }
    val preferencesHelper by lazy { PreferencesHelper(context) }
    /**
     * The same store backs both sessionManager and the B2C sessionManager2's SessionStorage.
     */
    val preferenceStore by lazy { PreferenceStore(context) }
    val endpointConfig by lazy { EndpointConfig() }

    // --- playback ---
    val appDatabase by lazy { com.lorranix.ngtv.data.database.db.AppDatabase.create(context) }
    val parentalStorage by lazy { storage.ParentalStorage(context) }
    val appAnalytics by lazy { com.lorranix.ngtv.domain.analytics.AppAnalytics() }
    val featuresManager by lazy { features.FeaturesManager(context) }
    val sourcesConfig by lazy { com.lorranix.ngtv.domain.playlist.SourcesConfig() }
    /**
     * Reads contentHttpClient, which is declared near the end. This works because that client is
     * first read only when timeshiftClient itself is built.
     */
    val timeshiftClient by lazy { timeshift.TimeshiftClient(endpointConfig, contentHttpClient) }
    /**
     * Wraps the context in a ContextHolder of its own. playlistRepository builds a separate one.
     */
    val timeshiftRepository by lazy {
        com.lorranix.ngtv.data.repository.timeshift.DefaultTimeshiftRepository(timeshiftClient, appService, sourceDataHolder,
            com.lorranix.ngtv.domain.helpers.ContextHolder(context), sourcesConfig, sessionManager)
    }
    val catchUpManager by lazy { com.lorranix.ngtv.domain.catchup.CatchUpManager(timeshiftRepository) }
    val networkModule by lazy { NetworkModule() }
    /**
     * Calls the factory's get once, inside lazy, and keeps that result. Auth screens get the
     * separate authGsonUtils instead.
     */
    val gsonUtils: json.GsonUtils by lazy {
        GsonUtilsFactory.create(networkModule, javax.inject.Provider { context }, javax.inject.Provider { appStorage }).get()
    }
    val parentalControlModule by lazy { com.lorranix.ngtv.ui.parentalcontrol.ParentalControlModule() }
    /**
     * The parental dialog, the channel selector view, the parental settings presenter and the HDMI
     * receiver all get this one instance.
     */
    val parentalControlManager by lazy { parentalControlModule.createParentalControlManager(parentalStorage, appAnalytics) }

    fun inject(fragment: com.lorranix.ngtv.ui.parentalcontrol.ParentalDialogFragment) {
        // Builds a new presenter on each injection, over the shared manager.
        fragment.presenter = parentalControlModule.createPasswordPresenter(parentalControlManager)
    }

    /** The playback screen on show: the playlist download shows its dialogs there. */
    var playbackScreen: interactors.Router? = null
    /**
     * Forwards to whichever screen playbackScreen holds at the time of the call, and does nothing
     * while it is null. DefaultPlaylistRepository keeps only this forwarder, so the screen can
     * change without rebuilding the repository.
     */
    private val playbackDialogs = object : interactors.Router {
        override fun showDialog(bundle: com.lorranix.omegatv.auth.ui.b2c.DialogBundle) { playbackScreen?.showDialog(bundle) }
        override fun hideDialog() { playbackScreen?.hideDialog() }
        override fun showError(message: String) { playbackScreen?.showError(message) }
    }
    /**
     * Built on the core sessionManager, not the B2C sessionManager2.
     */
    val sessionMonitor by lazy { com.lorranix.core.SessionMonitor(sessionManager) }
    /**
     * One holder shared by the timeshift and playlist repositories, the source interactor and
     * DownloadEpgManager.
     */
    val sourceDataHolder by lazy { com.lorranix.ngtv.domain.interactors.SourceDataHolder(sessionManager) }
    val sourceInteractor by lazy { com.lorranix.ngtv.domain.interactors.SourceInteractor(sourceDataHolder) }
    /**
     * tariffRepository builds its own SharedPrefManager instead of taking this one.
     */
    val sharedPrefManager by lazy { repository.SharedPrefManager(context) }
    val defaultPlaylistClient by lazy { api.DefaultPlaylistClient(endpointConfig, sessionManager, contentHttpClient) }
    /**
     * Reading this also builds tariffRepository, and through it sessionManager2, authRepository
     * and apiService, because DefaultPlaylistRepository takes tariffRepository as an argument.
     */
    val playlistRepository by lazy {
        com.lorranix.ngtv.data.repository.playlist.PlaylistRepository(appDatabase, sharedPrefManager, schedulerProvider, sourceDataHolder,
            com.lorranix.ngtv.data.repository.playlist.DefaultPlaylistRepository(defaultPlaylistClient, tariffRepository, sourceDataHolder,
                com.lorranix.ngtv.domain.helpers.ContextHolder(context), authConfig, appStorage, sourcesConfig, featuresManager,
                sessionManager, sharedPrefManager, playbackDialogs),
            repository.CustomPlaylistRepository(defaultPlaylistClient), com.lorranix.ngtv.domain.playlist.DownloadPlaylistResolution(),
            sourcesConfig, recommendChannelHelper, context)
    }
    /**
     * Gets the same playlistRepository twice: directly, and inside a new DownloadPlaylistManager.
     */
    val channelInteractor by lazy {
        interactors.ChannelInteractor(com.lorranix.ngtv.domain.playlist.DownloadPlaylistManager(playlistRepository), playlistRepository, schedulerProvider)
    }
    /**
     * No client is set, so Retrofit builds its own OkHttpClient. This one has neither
     * headerInterceptor nor httpLogInterceptor.
     */
    private val epgApi by lazy {
        retrofit2.Retrofit.Builder().baseUrl(endpointConfig.getEpgBaseUrl())
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .addCallAdapterFactory(utils.RxUtils.callAdapterFactory()).build().create(api.EpgApi::class.java)
    }
    /**
     * The EpgHolder and DownloadEpgManager providers construct a new object on every get. The
     * schedulerProvider and epgApi providers return the shared instances.
     */
    val epgInteractor: interactors.EpgSource by lazy {
        com.lorranix.ngtv.domain.interactors.EpgInteractorFactory.create(javax.inject.Provider { epgApi },
            javax.inject.Provider { com.lorranix.ngtv.domain.epg.EpgHolder() }, javax.inject.Provider { schedulerProvider },
            javax.inject.Provider { com.lorranix.ngtv.domain.epg.DownloadEpgManager(null, sourceDataHolder) }).get()
    }
    /**
     * Built once and shared by every selector view injected and by the navigator that
     * createNavigator builds.
     */
    internal val selectorOfChannelPresenter by lazy {
        com.lorranix.ngtv.ui.selector.SelectorOfChannelPresenter_Factory.create(com.lorranix.ngtv.ui.selector.SelectorOfChannelModule(),
            javax.inject.Provider { channelInteractor }, javax.inject.Provider { schedulerProvider }, javax.inject.Provider { appAnalytics }).get()
    }

    /** The presenter of the launcher: the screen routes its own navigation and dialogs. */
    fun createPlaybackPresenter(activityRouter: navigation.EpgStore, dialogManager: interactors.Router) =
        com.lorranix.ngtv.ui.main.PlaybackPresenterFactory().createPresenter(channelInteractor, epgInteractor, sourceInteractor,
            schedulerProvider, sessionMonitor, sessionManager, activityRouter, preferencesHelper, appService, dialogManager)

    /**
     * Both members go in through the view's members injector, and both are shared instances.
     */
    fun inject(view: com.lorranix.ngtv.ui.selector.SelectorOfChannelView) {
        com.lorranix.ngtv.ui.selector.SelectorOfChannelView_MembersInjector.injectPresenter(view, selectorOfChannelPresenter)
        com.lorranix.ngtv.ui.selector.SelectorOfChannelView_MembersInjector.injectParentalControlManager(view, parentalControlManager)
    }

    // --- auth ---
    val apiServicesModule by lazy { app.di.providers.ApiServicesModule(endpointConfig) }
    val b2cApiModule by lazy { app.di.providers.B2cApiModule() }
    /**
     * The B2C session. Its interceptor, repositories and use cases all take this manager, while
     * content clients and several screens take the core sessionManager.
     */
    val sessionManager2 by lazy { app.session.B2CSessionManager(app.session.SessionStorage(preferenceStore)) }
    val sessionInterceptor by lazy { app.session.SessionInterceptor(sessionManager2, context) }
    /**
     * Added to every one of the three auth client builders below.
     */
    val deviceHeaderInterceptor by lazy { app.session.DeviceHeaderInterceptor(context, appStorage) }
    /** The interceptors every B2C and activation client adds after its own. */
    val authExtraInterceptors: Set<okhttp3.Interceptor> by lazy { InterceptorSetFactory.create(serviceModule).get() }
    /** Where the app's own HTTP log joins the B2C and activation clients. */
    private val authAppLoggerProvider = javax.inject.Provider { httpLogInterceptor }
    /**
     * DoubleCheck.provider keeps the first interceptor the factory returns and gives it out on
     * each later get. The lazy makes sure this wrapping happens only once.
     */
    private val authLoggingProvider by lazy { dagger.internal.DoubleCheck.provider(app.di.providers.ProvideInterceptorFactory.create(apiServicesModule)) }
    private val b2cLoggingProvider by lazy { dagger.internal.DoubleCheck.provider(app.di.providers.ProvideB2cLoggingInterceptorFactory.create(b2cApiModule)) }
    /**
     * These Provider fields are created when the component is constructed, but they only capture a
     * lambda. Each get reads the lazy property, so nothing is built until a factory asks.
     */
    private val authExtraInterceptorsProvider = javax.inject.Provider { authExtraInterceptors }
    private val sessionInterceptorProvider = javax.inject.Provider { sessionInterceptor }
    private val deviceHeaderProvider = javax.inject.Provider { deviceHeaderInterceptor }
    private val endpointConfigProvider = javax.inject.Provider { endpointConfig }
    private val schedulerProviderProvider = javax.inject.Provider { schedulerProvider }
    private val appStorageProvider = javax.inject.Provider { appStorage }
    private val sessionManager2Provider = javax.inject.Provider { sessionManager2 }
    /**
     * Logging and device header only, with no session interceptor. authB2CService and
     * liqpayService are built on this builder.
     */
    private val baseClientBuilderProvider by lazy {
        app.di.providers.ProvideRetrofitFactory.create(apiServicesModule, authLoggingProvider, deviceHeaderProvider)
    }
    /**
     * The fullest builder: session interceptor, auth logging, the app's HTTP log, the extra
     * interceptors and the device header. mysteryService uses it.
     */
    private val mysteryClientBuilderProvider by lazy {
        app.di.providers.ProvideNetworkBuilderFactory.create(apiServicesModule, sessionInterceptorProvider, authLoggingProvider,
            authAppLoggerProvider, authExtraInterceptorsProvider, deviceHeaderProvider)
    }
    /**
     * The B2C builder has no session interceptor of its own. ProvideDataSourceFactory receives
     * that interceptor separately when it builds apiService.
     */
    private val b2cClientBuilderProvider by lazy {
        app.di.providers.ProvideOkHttpBuilderFactory.create(b2cApiModule, authExtraInterceptorsProvider, authAppLoggerProvider,
            b2cLoggingProvider, deviceHeaderProvider)
    }
    val authB2CService: api.AuthB2CService by lazy {
        app.di.providers.ProvideAuthServiceFactory.create(apiServicesModule, baseClientBuilderProvider, endpointConfigProvider).get()
    }
    val liqpayService: api.LiqpayService by lazy { app.di.providers.ProvideLiqpayServiceFactory.create(apiServicesModule, baseClientBuilderProvider).get() }
    val mysteryService: api.MysteryService by lazy {
        app.di.providers.ProvideMysteryServiceFactory.create(apiServicesModule, mysteryClientBuilderProvider, endpointConfigProvider).get()
    }
    val apiService: api.ApiService by lazy {
        app.di.providers.ProvideDataSourceFactory.create(b2cApiModule, b2cClientBuilderProvider, sessionInterceptorProvider, endpointConfigProvider).get()
    }
    /**
     * The repositories take their services through Providers, so a service is built only when the
     * repository factory calls get.
     */
    val authRepository: com.lorranix.omegatvb2c.domain.repositories.AuthRepository by lazy {
        app.di.providers.ProvideAccountRepositoryFactory.create(apiServicesModule, javax.inject.Provider { authB2CService }, schedulerProviderProvider).get()
    }
    val mysteryRepository: com.lorranix.omegatvb2c.domain.repositories.MysteryRepository by lazy {
        app.di.providers.ProvideMysteryRepositoryFactory.create(apiServicesModule, javax.inject.Provider { mysteryService }, schedulerProviderProvider).get()
    }
    /**
     * Combines mysteryRepository, authRepository and the B2C session, and is shared by
     * authenticator and PhoneInputViewModel.
     */
    val phoneAuthMethod: com.lorranix.omegatvb2c.PhoneAuthMethod by lazy {
        app.di.providers.ProvidePhoneAuthMethodFactory.create(apiServicesModule, javax.inject.Provider { mysteryRepository },
            javax.inject.Provider { authRepository }, sessionManager2Provider).get()
    }
    /**
     * With fallbackToDestructiveMigration, Room drops and recreates the tables when it finds no
     * migration to the new schema version, and the stored auth rows go with them.
     */
    val authDatabase: com.lorranix.omegatv.auth.di.AuthDatabase by lazy {
        androidx.room.Room.databaseBuilder(context, com.lorranix.omegatv.auth.di.AuthDatabase::class.java, com.lorranix.omegatv.auth.di.AuthDatabase.NAME)
            .fallbackToDestructiveMigration().build()
    }
    /**
     * Reads authDatabase's DAO when built, so the first use of authenticator also opens the auth
     * database.
     */
    val authenticator by lazy {
        com.lorranix.omegatv.auth.domain.Authenticator(context, mysteryRepository, phoneAuthMethod, authDatabase.getAuthDao(), appStorage, schedulerProvider)
    }
    val profileRepository: com.lorranix.omegatvb2c.domain.repositories.ProfileRepository by lazy {
        com.lorranix.omegatvb2c.data.repository.ProfileRepositoryImpl(apiService, schedulerProvider, authRepository, sessionManager2)
    }
    val tariffRepository: com.lorranix.omegatvb2c.domain.repositories.TariffRepository by lazy {
        // Takes a new SharedPrefManager over the same context rather than the shared
        // sharedPrefManager.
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
    /**
     * Shared by every tariff and account use case factory below. Each get reads the single lazy
     * repository.
     */
    private val tariffRepositoryProvider = javax.inject.Provider { tariffRepository }
    private val accountRepositoryProvider = javax.inject.Provider { accountRepository }
    /**
     * getLeftDaysInTariffUseCaseProvider, setPromocodeUseCaseProvider, PhoneInputViewModel,
     * DeviceManagerViewModel and PaymentViewModel all take use cases from this provider.
     */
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
    /**
     * Built by GetUserInfoAndTariffUseCaseFactory. Its only reader here is PaymentViewModel.
     */
    val setPromocodeUseCaseProvider by lazy {
        com.lorranix.omegatvb2c.domain.usecases.GetUserInfoAndTariffUseCaseFactory.create(tariffRepositoryProvider, getUserInfoUseCaseProvider, schedulerProviderProvider)
    }
    val connectedDevicesUseCaseProvider by lazy {
        com.lorranix.omegatvb2c.domain.usecases.ConnectedDevicesUseCaseFactory.create(accountRepositoryProvider, tariffRepositoryProvider)
    }
    val deactivateDeviceUseCaseProvider by lazy { com.lorranix.omegatvb2c.domain.usecases.DeactivateDeviceUseCaseFactory.create(accountRepositoryProvider) }
    val deviceCommentUseCaseProvider by lazy { com.lorranix.omegatvb2c.domain.usecases.DeviceCommentUseCaseFactory.create(accountRepositoryProvider) }
    val activationCodeUseCaseProvider by lazy { com.lorranix.omegatvb2c.domain.usecases.ActivationCodeUseCaseFactory.create(accountRepositoryProvider) }
    /**
     * ProfileViewModel and SettingsPresenter each call get when they are created.
     */
    val logoutUseCaseProvider by lazy { com.lorranix.omegatvb2c.domain.usecases.ProviderUseCaseFactory.create(sessionManager2Provider) }
    val authUseCaseProvider by lazy {
        com.lorranix.omegatvb2c.domain.usecases.RepositoryProviderUseCaseFactory.create(javax.inject.Provider { authRepository }, sessionManager2Provider)
    }
    val tariffUseCaseProvider by lazy { com.lorranix.omegatvb2c.domain.usecases.TariffUseCaseFactory.create(tariffRepositoryProvider) }
    val liqpayQRUseCaseProvider by lazy { com.lorranix.omegatvb2c.domain.usecases.LiqpayQRUseCaseFactory.create(javax.inject.Provider { liqpayRepository }) }
    val paymentMethodUseCaseProvider by lazy {
        com.lorranix.omegatvb2c.domain.usecases.PaymentMethodUseCaseFactory.create(javax.inject.Provider { subscriptionRepository })
    }
    /**
     * Built directly with the shared tariff repository, not through a factory.
     */
    val checkPaymentUseCase by lazy { com.lorranix.omegatvb2c.domain.usecases.CheckPaymentUseCase(tariffRepository, schedulerProvider) }

    /** The auth screens' view models, each made by its factory. */
    private val authViewModels: Map<Class<*>, javax.inject.Provider<out androidx.lifecycle.ViewModel>> by lazy {
        // Keys are exact classes. The phone input, start tariff and payment entries construct a
        // new view model on every get, while the device manager entry goes through its factory.
        mapOf(
            com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputViewModel::class.java to javax.inject.Provider {
                // Calls get on the use case provider each time this view model is created.
                com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputViewModel(tariffRepository, schedulerProvider, authenticator,
                    phoneAuthMethod, getUserInfoUseCaseProvider.get(), appService)
            },
            com.lorranix.omegatv.auth.ui.b2c.devicemanager.DeviceManagerViewModel::class.java to
                com.lorranix.omegatv.auth.ui.b2c.devicemanager.DeviceManagerViewModelFactory.create(sessionManager2Provider,
                    getUserInfoUseCaseProvider, changeTariffUseCaseProvider, deactivateDeviceUseCaseProvider,
                    getAvailableTariffsUseCaseProvider, schedulerProviderProvider, javax.inject.Provider { appService },
                    javax.inject.Provider { preferencesHelper }, javax.inject.Provider { authLoggerStorage },
                    javax.inject.Provider { authConfig }, javax.inject.Provider { authenticator }, appStorageProvider,
                    javax.inject.Provider { authGsonUtils }, activationCodeUseCaseProvider),
            com.lorranix.omegatv.auth.ui.b2c.starttariff.StartTariffViewModel::class.java to javax.inject.Provider {
                com.lorranix.omegatv.auth.ui.b2c.starttariff.StartTariffViewModel()
            },
            com.lorranix.omegatv.auth.ui.b2c.payment.PaymentTariffOmegaViewModel::class.java to javax.inject.Provider {
                // Takes the separate authGsonUtils and the B2C sessionManager2.
                com.lorranix.omegatv.auth.ui.b2c.payment.PaymentTariffOmegaViewModel(paymentMethodUseCaseProvider.get(),
                    liqpayQRUseCaseProvider.get(), preferencesHelper, appService, deviceConfigHolder,
                    getAvailableTariffsUseCaseProvider.get(), authGsonUtils, sessionManager2)
            }
        )
    }
    /**
     * getValue throws NoSuchElementException for a class not in authViewModels. For example,
     * ProfileViewModel is not in it; that one comes from homeMenuViewModelFactory. The unchecked
     * cast holds because each key is paired with a provider of its own class.
     */
    val authViewModelFactory = object : androidx.lifecycle.ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = authViewModels.getValue(modelClass).get() as T
    }
    /**
     * A second GsonUtils, built directly and separate from gsonUtils. Auth and payment screens
     * receive this one.
     */
    val authGsonUtils by lazy { json.GsonUtils(context, appStorage) }
    val eventTracker by lazy { analytics.EventTracker() }
    /**
     * Read only by the device manager view model's factory.
     */
    private val authLoggerStorage by lazy { com.lorranix.debuglogger.db.Storage(application) }

    /** Injects the auth screens, looked up by their class (dagger-android's dispatching injector). */
    val authInjector: DispatchingAndroidInjector<Any> by lazy {
        // The first map is keyed by class, and the second, keyed by class name, is empty. The
        // dispatcher rejects an instance whose class is in neither map.
        DispatchingAndroidInjector_Factory.newInstance<Any>(mapOf(
            authInjectorOf<com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity> { inject(it) },
            authInjectorOf<com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivity> { inject(it) },
            authInjectorOf<com.lorranix.omegatv.auth.ui.activation.ActivationFragment> { inject(it) },
            authInjectorOf<com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment> { inject(it) },
            authInjectorOf<com.lorranix.omegatv.auth.ui.b2c.dialog.ActivationMessageFragment> { inject(it) },
            authInjectorOf<com.lorranix.omegatv.auth.ui.b2c.starttariff.StartTariffDialogFragment> { inject(it) },
            authInjectorOf<com.lorranix.omegatv.auth.ui.b2c.devicemanager.DeviceManagerFragment> { inject(it) },
            authInjectorOf<com.lorranix.omegatv.auth.ui.b2c.welcome.WelcomePageFragment> { inject(it) },
            authInjectorOf<com.lorranix.omegatv.auth.ui.b2c.payment.PaymentTariffOmegaFragment> { inject(it) }
        ), emptyMap())
    }

    /**
     * The reified T supplies the class key. crossinline is needed because inject is called from
     * inside the nested lambdas. Each get builds a new Factory and AndroidInjector that call the
     * inject overload chosen for T at compile time.
     */
    private inline fun <reified T : Any> authInjectorOf(crossinline inject: (T) -> Unit):
        Pair<Class<*>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<*>>> =
        T::class.java to javax.inject.Provider { dagger.android.AndroidInjector.Factory<T> { dagger.android.AndroidInjector { inject(it) } } }

    /**
     * This activity gets the core sessionManager, not sessionManager2.
     */
    fun inject(instance: com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity) {
        instance.sessionManager = sessionManager
        instance.authConfig = authConfig
        instance.tariffRepository = tariffRepository
        instance.appStorage = appStorage
        instance.schedulers = schedulerProvider
    }

    /**
     * Fields are assigned directly, so they must be visible setters on the activity.
     */
    fun inject(instance: com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivity) {
        instance.viewModelFactory = authViewModelFactory
        instance.eventTracker = eventTracker
        instance.authConfig = authConfig
        instance.appStorage = appStorage
    }

    /**
     * internal, unlike its neighbours, so only this module can call it.
     */
    internal fun inject(instance: com.lorranix.omegatv.auth.ui.activation.ActivationFragment) {
        com.lorranix.omegatv.auth.ui.activation.ActivationFragmentMembersInjector.injectViewModelFactory(instance, authViewModelFactory)
        com.lorranix.omegatv.auth.ui.activation.ActivationFragmentMembersInjector.injectAuthConfig(instance, authConfig)
    }

    fun inject(instance: com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment) {
        // The message fragments receive the dispatcher itself as their androidInjector.
        com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragmentMembersInjector.injectAndroidInjector(instance, authInjector)
        com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragmentMembersInjector.injectSessionManager(instance, sessionManager)
        com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragmentMembersInjector.injectAppStorage(instance, appStorage)
    }

    fun inject(instance: com.lorranix.omegatv.auth.ui.b2c.dialog.ActivationMessageFragment) {
        com.lorranix.omegatv.auth.ui.b2c.dialog.ActivationMessageFragmentMembersInjector.injectViewModelFactory(instance, authViewModelFactory)
        com.lorranix.omegatv.auth.ui.b2c.dialog.ActivationMessageFragmentMembersInjector.injectSessionManager(instance, sessionManager)
        com.lorranix.omegatv.auth.ui.b2c.dialog.ActivationMessageFragmentMembersInjector.injectAppStorage(instance, appStorage)
        com.lorranix.omegatv.auth.ui.b2c.dialog.ActivationMessageFragmentMembersInjector.injectAndroidInjector(instance, authInjector)
    }

    /**
     * Gets authGsonUtils, not the factory-built gsonUtils.
     */
    fun inject(instance: com.lorranix.omegatv.auth.ui.b2c.starttariff.StartTariffDialogFragment) {
        instance.viewModelFactory = authViewModelFactory
        instance.authConfig = authConfig
        instance.gsonUtils = authGsonUtils
        instance.appStorage = appStorage
    }

    fun inject(instance: com.lorranix.omegatv.auth.ui.b2c.devicemanager.DeviceManagerFragment) {
        // Injected through the fragment's members injector, with the same shared objects the other
        // auth screens get.
        com.lorranix.omegatv.auth.ui.b2c.devicemanager.DeviceManagerFragmentMembersInjector.injectViewModelFactory(instance, authViewModelFactory)
        com.lorranix.omegatv.auth.ui.b2c.devicemanager.DeviceManagerFragmentMembersInjector.injectAuthConfig(instance, authConfig)
        com.lorranix.omegatv.auth.ui.b2c.devicemanager.DeviceManagerFragmentMembersInjector.injectAppStorage(instance, appStorage)
        com.lorranix.omegatv.auth.ui.b2c.devicemanager.DeviceManagerFragmentMembersInjector.injectGsonUtils(instance, authGsonUtils)
    }

    fun inject(instance: com.lorranix.omegatv.auth.ui.b2c.welcome.WelcomePageFragment) {
        com.lorranix.omegatv.auth.ui.b2c.welcome.WelcomePageFragmentMembersInjector.injectViewModelFactory(instance, authViewModelFactory)
    }

    /** Each payment screen gets its own check of the order it starts. */
    fun inject(instance: com.lorranix.omegatv.auth.ui.b2c.payment.PaymentTariffOmegaFragment) {
        // Builds a new request with a fresh id on each injection. Building a request does not
        // enqueue it with WorkManager.
        instance.paymentChecker = androidx.work.OneTimeWorkRequest.Builder(com.lorranix.omegatv.auth.ui.b2c.payment.PaymentCheckWorker::class.java).build()
        instance.appStorage = appStorage
        instance.gsonUtils = authGsonUtils
        instance.sessionManager = sessionManager
        // Every auth fragment gets the same factory, so all of them share the one view model map.
        instance.viewModelFactory = authViewModelFactory
    }


    // --- home menu ---
    val settingsStore by lazy { com.lorranix.ngtv.ui.homemenu.settings.PreferencesSettingsStore(context, appStorage, loggerManager) }
    /**
     * Wraps the shared settingsStore, so SettingsPresenter sees the same settings object.
     */
    val settingsDelegate by lazy { com.lorranix.ngtv.domain.interactors.SettingsDelegate(settingsStore) }
    /**
     * The lambda reads playbackScreen on every call, so the router follows the current screen. It
     * gets null when no screen is set or the screen is not an Activity.
     */
    val activityRouter by lazy { router.ActivityRouter(context) { playbackScreen as? android.app.Activity } }
    val applicationPreferences by lazy { preferences.ApplicationPreferences(context) }
    val ipUtil by lazy { com.lorranix.ngtv.ui.homemenu.settings.IpUtil(context, endpointConfig) }
    /**
     * The lambda reads authConfig each time HomeMenu calls it, not once at build.
     */
    val homeMenu by lazy { com.lorranix.ngtv.ui.homemenu.HomeMenu { authConfig.isOmegaB2c } }
    /** The view models of the home menu's balance and profile pages. */
    val homeMenuViewModelFactory: androidx.lifecycle.ViewModelProvider.Factory by lazy {
        // Each create builds a new view model. A class other than the two listed throws
        // IllegalArgumentException carrying the class name.
        object : androidx.lifecycle.ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                com.lorranix.ngtv.ui.homemenu.profile.ProfileViewModel::class.java ->
                    com.lorranix.ngtv.ui.homemenu.profile.ProfileViewModel(logoutUseCaseProvider.get(), sessionManager, schedulerProvider)
                com.lorranix.ngtv.ui.homemenu.payment.PaymentViewModel::class.java ->
                    com.lorranix.ngtv.ui.homemenu.payment.PaymentViewModel(getUserInfoUseCaseProvider.get(), setPromocodeUseCaseProvider.get(),
                        activityRouter, schedulerProvider)
                else -> throw IllegalArgumentException(modelClass.name)
            } as T
        }
    }

    /**
     * Most fields are shared objects, but the presenter is new on each injection. It is added as a
     * lifecycle observer, so it receives this fragment's lifecycle events.
     */
    fun inject(fragment: com.lorranix.ngtv.ui.homemenu.settings.SettingsFragment) {
        fragment.b2CSessionManager = sessionManager2
        fragment.appStorage = appStorage
        fragment.deviceConfigHolder = deviceConfigHolder
        fragment.authConfig = authConfig
        fragment.authDatabase = authDatabase
        fragment.featuresManager = featuresManager
        fragment.channelWorker = channelWorker
        fragment.applicationPreferences = applicationPreferences
        fragment.loggerManager = loggerManager
        // Takes two use cases from the B2C providers but the core sessionManager.
        fragment.presenter = com.lorranix.ngtv.ui.homemenu.settings.SettingsPresenter(settingsDelegate, schedulerProvider, activityRouter,
            sessionManager, preferencesHelper, logoutUseCaseProvider.get(), deactivateDeviceUseCaseProvider.get(), appStorage, ipUtil)
            .also { fragment.lifecycle.addObserver(it) }
    }

    fun inject(fragment: com.lorranix.ngtv.ui.homemenu.parental.SettingParentalControlFragment) {
        // A new presenter over the shared parentalControlManager.
        fragment.presenter = com.lorranix.ngtv.ui.homemenu.parental.SettingParentalControlPresenter(parentalControlManager)
    }

    fun inject(fragment: com.lorranix.ngtv.ui.homemenu.payment.PaymentFragment) {
        // ProfileFragment gets the same factory, so the two pages resolve view models through one
        // when expression.
        fragment.viewModelFactory = homeMenuViewModelFactory
        fragment.b2CSessionManager = sessionManager2
        fragment.authConfig = authConfig
    }

    fun inject(fragment: com.lorranix.ngtv.ui.homemenu.profile.ProfileFragment) {
        fragment.viewModelFactory = homeMenuViewModelFactory
    }


    // --- kinozal ---
    val kinozalDb by lazy { database.KinozalDb(context) }
    /**
     * Uses contentHttpClient, so requests carry the session and device headers and appear in the
     * HTTP log.
     */
    val kinozalApi: com.lorranix.ngtv.kinozal.data.service.KinozalApi by lazy {
        retrofit2.Retrofit.Builder()
            .baseUrl(endpointConfig.getKinozalBaseUrl())
            .client(contentHttpClient)
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .build()
            .create(com.lorranix.ngtv.kinozal.data.service.KinozalApi::class.java)
    }
    val kinozalLoader: com.lorranix.ngtv.kinozal.data.service.KinozalLoader by lazy {
        com.lorranix.ngtv.kinozal.data.service.KinozalLoaderImpl(kinozalApi, sessionManager, kinozalDb)
    }
    /**
     * One presenter shared by the other kinozal presenters, KinozalView, KinozalConfirmPageView
     * and the hub.
     */
    val kinozalPresenter by lazy {
        com.lorranix.ngtv.kinozal.ui.presenters.KinozalPresenter(kinozalLoader, kinozalDb, schedulerProvider, appStorage)
    }
    val kinozalLeftMenuPresenter by lazy {
        com.lorranix.ngtv.kinozal.ui.presenters.KinozalLeftMenuPresenter(kinozalPresenter, kinozalLoader, kinozalDb, schedulerProvider)
    }
    val kinozalProgramsPresenter by lazy {
        com.lorranix.ngtv.kinozal.ui.presenters.KinozalProgramsPresenter(kinozalPresenter, kinozalLoader, schedulerProvider)
    }
    val kinozalDetailProgramPresenter by lazy {
        com.lorranix.ngtv.kinozal.ui.presenters.KinozalDetailProgramPresenter(kinozalPresenter, kinozalLoader, kinozalDb, schedulerProvider)
    }
    /**
     * Takes only kinozalPresenter, unlike the other kinozal presenters.
     */
    val kinozalSearchPresenter by lazy { com.lorranix.ngtv.kinozal.ui.presenters.KinozalSearchPresenter(kinozalPresenter) }
    val kinozalFilmographyPresenter by lazy {
        com.lorranix.ngtv.kinozal.ui.presenters.KinozalFilmographyPresenter(kinozalPresenter, kinozalLoader, schedulerProvider)
    }

    /**
     * Each of these assigns a shared presenter, so two views of the same kind share it.
     */
    fun inject(view: com.lorranix.ngtv.kinozal.ui.views.KinozalView) =
        com.lorranix.ngtv.kinozal.ui.views.KinozalViewMembersInjector.injectPresenter(view, kinozalPresenter)
    fun inject(view: com.lorranix.ngtv.kinozal.ui.views.KinozalConfirmPageView) =
        com.lorranix.ngtv.kinozal.ui.views.KinozalConfirmPageViewMembersInjector.injectPresenter(view, kinozalPresenter)
    fun inject(view: com.lorranix.ngtv.kinozal.ui.views.KinozalLeftMenuView) =
        com.lorranix.ngtv.kinozal.ui.views.KinozalLeftMenuViewMembersInjector.injectPresenter(view, kinozalLeftMenuPresenter)
    fun inject(view: com.lorranix.ngtv.kinozal.ui.views.KinozalProgramsView) =
        com.lorranix.ngtv.kinozal.ui.views.KinozalProgramsViewMembersInjector.injectPresenter(view, kinozalProgramsPresenter)
    fun inject(view: com.lorranix.ngtv.kinozal.ui.views.KinozalDetailProgramView) =
        com.lorranix.ngtv.kinozal.ui.views.KinozalDetailProgramViewMembersInjector.injectPresenter(view, kinozalDetailProgramPresenter)
    fun inject(view: com.lorranix.ngtv.kinozal.ui.views.KinozalSearchView) =
        com.lorranix.ngtv.kinozal.ui.views.KinozalSearchViewMembersInjector.injectPresenter(view, kinozalSearchPresenter)
    fun inject(view: com.lorranix.ngtv.kinozal.ui.views.FilmographyView) =
        com.lorranix.ngtv.kinozal.ui.views.FilmographyViewMembersInjector.injectPresenter(view, kinozalFilmographyPresenter)


    // --- mediateka ---
    val mediatekaService: com.lorranix.ngtv.mediateka.data.api.MediatekaService by lazy {
        // A plain OkHttpClient with no header or HTTP log interceptor, unlike the kinozal client.
        retrofit2.Retrofit.Builder()
            .baseUrl(endpointConfig.getMediatekaBaseUrl())
            .client(okhttp3.OkHttpClient())
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .build()
            .create(com.lorranix.ngtv.mediateka.data.api.MediatekaService::class.java)
    }
    /**
     * Each layer wraps the one before it, and the service is reused by both the remote API and its
     * wrapper.
     */
    val mediatekaApi: com.lorranix.ngtv.mediateka.MediatekaApi by lazy { com.lorranix.ngtv.mediateka.data.DefaultMediatekaApi(mediatekaService) }
    val mediatekaRemoteApi: com.lorranix.ngtv.mediateka.MediatekaRemoteApi by lazy { com.lorranix.ngtv.mediateka.data.DefaultMediatekaRemoteApi(mediatekaApi, mediatekaService, schedulerProvider) }
    val genreStore: com.lorranix.ngtv.mediateka.GenreStore by lazy { com.lorranix.ngtv.mediateka.data.DefaultGenreStore(mediatekaRemoteApi) }
    /**
     * filmOnTvController, mediatekaPresenter and each program detail presenter read this same
     * store.
     */
    val mediatekaStore: com.lorranix.ngtv.mediateka.MediatekaStore by lazy { com.lorranix.ngtv.mediateka.data.DefaultMediatekaStore(genreStore, mediatekaRemoteApi) }
    val filmOnTvController by lazy { com.lorranix.ngtv.mediateka.FilmOnTvController(mediatekaStore) }
    val mediatekaPresenter by lazy { com.lorranix.ngtv.mediateka.ui.MediatekaPresenter(mediatekaStore, schedulerProvider) }
    /**
     * Shared by recommendChannelHelper, RecommendedProgramsUpdater and SettingsFragment.
     */
    val channelWorker by lazy { com.lorranix.ngtv.initializereciever.ChannelWorker(context) }
    /**
     * Read by playlistRepository, so building that repository also builds this helper and
     * channelWorker.
     */
    val recommendChannelHelper by lazy { com.lorranix.ngtv.initializereciever.RecommendChannelHelper(context, appDatabase, channelWorker) }

    fun inject(updater: com.lorranix.ngtv.initializereciever.RecommendedProgramsUpdater) {
        com.lorranix.ngtv.initializereciever.RecommendedProgramsUpdater_MembersInjector.injectDatabase(updater, appDatabase)
        com.lorranix.ngtv.initializereciever.RecommendedProgramsUpdater_MembersInjector.injectChannelWorker(updater, channelWorker)
        com.lorranix.ngtv.initializereciever.RecommendedProgramsUpdater_MembersInjector.injectMediatekaRepository(updater, mediatekaRemoteApi)
        com.lorranix.ngtv.initializereciever.RecommendedProgramsUpdater_MembersInjector.injectChannelHelper(updater, recommendChannelHelper)
        com.lorranix.ngtv.initializereciever.RecommendedProgramsUpdater_MembersInjector.injectAppStorage(updater, appStorage)
        // A new MediatekaFilters on each injection. The rest are shared instances.
        com.lorranix.ngtv.initializereciever.RecommendedProgramsUpdater_MembersInjector.injectAllFiltersMediateka(updater, filters.MediatekaFilters())
    }

    /**
     * Builds a new presenter each time a detail view is injected.
     */
    fun inject(view: com.lorranix.ngtv.mediateka.ui.program_detail.ProgramDetailView) = com.lorranix.ngtv.mediateka.ui.program_detail.ProgramDetailViewMembersInjector.injectPresenter(
        view, com.lorranix.ngtv.mediateka.ui.program_detail.DefaultProgramDetailPresenter(mediatekaStore, filmOnTvController, schedulerProvider)
    )

    fun inject(view: com.lorranix.ngtv.mediateka.ui.MediatekaView) {
        // Shares the one mediatekaPresenter that the hub's navigator also gets.
        view.presenter = mediatekaPresenter
    }

    fun inject(receiver: app.hdmi.HdmiPlugReceiver) {
        // The same manager the parental screens use.
        receiver.parentalControlManager = parentalControlManager
    }


    // --- hub ---
    val appModule by lazy { AppModule() }

    /** The launcher's hub: it moves between TV, the archive and the kinozal over the screen and its presenter. */
    fun createNavigator(screen: com.lorranix.ngtv.ui.screen.ScreenContract.Presenter,
                        playbackPresenter: com.lorranix.ngtv.ui.main.PlaybackContract.Presenter): domain.Navigator =
        PresenterHubFactory.create(appModule, javax.inject.Provider { channelInteractor }, javax.inject.Provider { screen },
            javax.inject.Provider { homeMenu }, javax.inject.Provider { selectorOfChannelPresenter },
            javax.inject.Provider { playbackPresenter }, ClockPresenterFactory.create(appModule),
            javax.inject.Provider { kinozalPresenter }, javax.inject.Provider { mediatekaPresenter },
            javax.inject.Provider { filmOnTvController }).get()


    // --- support ---
    val loggerManager by lazy { com.lorranix.debuglogger.LoggerManager(application) }
    /**
     * Shared by sessionManager, the auth screens, playlistRepository and homeMenu.
     */
    val authConfig by lazy { com.lorranix.core.AuthConfig() }
    /**
     * The core session. headerInterceptor, the playlist and kinozal loaders, the session monitor
     * and several screens use it.
     */
    val sessionManager by lazy { com.lorranix.core.SessionManager(authConfig, schedulerProvider, preferenceStore) }
    val deviceConfigHolder by lazy { com.lorranix.common.device.DeviceConfigHolder(context) }
    val appEnvironment by lazy { deviceinfo.AppEnvironment(context, appStorage) }
    /** Puts the session token and device headers on the content clients (playlist, timeshift, kinozal). */
    val headerInterceptor by lazy { net.selrelio.HeaderInterceptor(sessionManager, appEnvironment, context) }
    /**
     * The QR URL's scheme, authority and path fill the first three arguments. The dynamic-link
     * URL's authority and path are joined with no separator, since an encoded path starts with its
     * own slash. Any missing part becomes an empty string.
     */
    val qrAuthEndpointConfig by lazy {
        val qr = android.net.Uri.parse(endpointConfig.getQrAuthUrl())
        val links = android.net.Uri.parse(endpointConfig.getDynamicLinkUrl())
        com.lorranix.core.QrAuthEndpointConfig(qr.scheme.orEmpty(), qr.encodedAuthority.orEmpty(), qr.encodedPath.orEmpty(),
            links.encodedAuthority.orEmpty() + links.encodedPath.orEmpty(), context.packageName, null)
    }


    // --- di/application ---
    /** The app's HTTP log: a client that adds it writes each of its exchanges into the debug logger. */
    val httpLogInterceptor: okhttp3.Interceptor by lazy {
        // Built once from the factory. contentHttpClient and the mystery and B2C auth builders add
        // this same interceptor.
        HttpLogInterceptorFactory.create(networkModule, javax.inject.Provider { loggerManager }, InterceptorConfigFactory.create(networkModule)).get()
    }
    /**
     * Read only by authExtraInterceptors.
     */
    val serviceModule by lazy { ServiceModule() }
    /** The content clients (playlist, timeshift, kinozal): session and device headers, and the app's HTTP log. */
    val contentHttpClient by lazy {
        // OkHttp runs interceptors in the order they are added, so headerInterceptor acts first
        // and the log records the request with its headers.
        okhttp3.OkHttpClient.Builder().addInterceptor(headerInterceptor).addInterceptor(httpLogInterceptor).build()
    }

}
