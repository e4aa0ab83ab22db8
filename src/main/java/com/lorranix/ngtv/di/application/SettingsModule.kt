package com.lorranix.ngtv.di.application

import android.content.Context
import storage.AppStorage

/**
 * Provides the app's settings storage.
 */
class SettingsModule {

    fun provideAppStorage(context: Context) = AppStorage(context)
}
