package com.lorranix.ngtv.di.application

import android.content.Context
import json.GsonUtils
import storage.AppStorage

/**
 * Provides what the app's clients share.
 */
class NetworkModule {

    fun provideGsonUtils(context: Context, appStorage: AppStorage): GsonUtils = GsonUtils(context, appStorage)
}
