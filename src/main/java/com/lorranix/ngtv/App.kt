package com.lorranix.ngtv

import android.app.Application
import com.lorranix.ngtv.di.application.AppComponent

/**
 * The application: builds the object graph when the process starts and starts what runs beside
 * the screens.
 */
class App : Application(), androidx.work.Configuration.Provider, dagger.android.HasAndroidInjector {

    lateinit var appComponent: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        appComponent = AppComponent(this)

        // --- playback ---
        com.lorranix.ngtv.domain.helpers.EventHelper.init(this)

        // --- auth ---
        // The payment screen finds WorkManager without a context, which starts none: start it here.
        androidx.work.WorkManager.getInstance(this)


        // --- home menu ---


        // --- kinozal ---
        // Picasso.get() takes the app's context from its provider, which no merged manifest declares here.
        com.squareup.picasso.PicassoProvider().attachInfo(this, null)


        // --- mediateka ---
        com.lorranix.ngtv.initializereciever.RecommendedProgramsUpdater.startUpdates(this, androidx.lifecycle.ProcessLifecycleOwner.get())
        registerReceiver(app.hdmi.HdmiPlugReceiver(), android.content.IntentFilter("android.intent.action.HDMI_PLUGGED"))


        // --- support ---
        appComponent.loggerManager
        com.google.firebase.FirebaseApp.initializeApp(this)
        app.remoteconfig.RemoteConfigs.getInstance()

    }

    /** Injects the message dialogs shown over screens that have no injector of their own. */
    override fun androidInjector(): dagger.android.AndroidInjector<Any> = appComponent.authInjector

    /** WorkManager starts on first use with the default configuration. */
    override fun getWorkManagerConfiguration() = androidx.work.Configuration.Builder().build()
}
