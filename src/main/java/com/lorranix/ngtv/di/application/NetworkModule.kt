/*
 * Builds the objects the app's clients share: a JSON helper, a default InterceptorConfig, two
 * logging interceptors made from that config and the logger, and the log source.
 */
package com.lorranix.ngtv.di.application

import android.app.Application
import android.content.Context
import com.lorranix.debuglogger.LoggerManager
import com.lorranix.debuglogger.db.Storage
import domain.ChannelSettings
import json.GsonUtils
import logging.LogSource
import storage.AppStorage

/**
 * Provides what the app's clients share.
 */
class NetworkModule {

    fun provideGsonUtils(context: Context, appStorage: AppStorage): GsonUtils = GsonUtils(context, appStorage)

    fun provideInterceptorConfig() = InterceptorModule.InterceptorConfig()

    /**
     * Each call asks the config for a new interceptor, and the secondary method below does the
     * same, so the two bindings differ only in which method supplies them.
     */
    fun provideHttpLogInterceptor(loggerManager: LoggerManager, config: InterceptorModule.InterceptorConfig) =
        config.logInterceptor(loggerManager)

    fun provideSecondaryHttpLogInterceptor(loggerManager: LoggerManager, config: InterceptorModule.InterceptorConfig) =
        config.logInterceptor(loggerManager)

    fun provideLogSource(storage: Storage, settings: ChannelSettings) = LogSource(storage, settings)

    fun provideLoggerManager(application: Application, source: LogSource) = LoggerManager(application)
}
