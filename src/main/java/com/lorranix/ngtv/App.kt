package com.lorranix.ngtv

import android.app.Application
import com.lorranix.ngtv.di.application.AppComponent

/**
 * The application: builds the object graph when the process starts and starts what runs beside
 * the screens.
 */
class App : Application(), androidx.work.Configuration.Provider {

    lateinit var appComponent: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        appComponent = AppComponent(this)

        // --- playback ---
        com.lorranix.ngtv.domain.helpers.EventHelper.init(this)

        // --- auth ---
        // The payment check runs in WorkManager, which nothing in the manifest sets up.
        if (androidx.work.impl.WorkManagerImpl.getInstance() == null) {
            androidx.work.WorkManager.initialize(this, androidx.work.Configuration.Builder().build())
        }


        // --- home menu ---


        // --- kinozal ---
        // Picasso.get() takes the app's context from its provider, which no merged manifest declares here.
        com.squareup.picasso.PicassoProvider().attachInfo(this, null)


        // --- mediateka ---
        com.lorranix.ngtv.initializereciever.RecommendedProgramsUpdater.startUpdates(this, androidx.lifecycle.ProcessLifecycleOwner.get())


        // --- support ---
        appComponent.loggerManager
        com.google.firebase.FirebaseApp.initializeApp(this)
        app.remoteconfig.RemoteConfigs.getInstance()

    }

    /** WorkManager starts on first use with the default configuration. */
    override fun getWorkManagerConfiguration() = androidx.work.Configuration.Builder().build()
}
