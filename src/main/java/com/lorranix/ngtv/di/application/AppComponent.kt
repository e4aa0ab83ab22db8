package com.lorranix.ngtv.di.application

import android.app.Application
import android.content.Context
import com.lorranix.core.EndpointConfig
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
    val parentalControlModule by lazy { com.lorranix.ngtv.ui.parentalcontrol.ParentalControlModule() }
    val parentalControlManager by lazy { parentalControlModule.createParentalControlManager(parentalStorage, appAnalytics) }

    fun inject(fragment: com.lorranix.ngtv.ui.parentalcontrol.ParentalDialogFragment) {
        fragment.presenter = parentalControlModule.createPasswordPresenter(parentalControlManager)
    }

    // --- auth ---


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
