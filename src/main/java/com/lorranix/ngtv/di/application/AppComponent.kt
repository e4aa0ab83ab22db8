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
