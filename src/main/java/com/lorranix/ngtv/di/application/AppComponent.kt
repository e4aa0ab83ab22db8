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


    // --- auth ---

    /** Injects the auth screens, looked up by their class (dagger-android's dispatching injector). */
    val authInjector: DispatchingAndroidInjector<Any> by lazy {
        DispatchingAndroidInjector_Factory.newInstance<Any>(mapOf(), emptyMap())
    }


    // --- home menu ---


    // --- kinozal ---


    // --- mediateka ---


    // --- support ---

}
