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

    // --- auth ---


    // --- home menu ---


    // --- kinozal ---


    // --- mediateka ---


    // --- support ---

}
