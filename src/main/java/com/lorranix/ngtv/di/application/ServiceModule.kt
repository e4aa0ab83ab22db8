package com.lorranix.ngtv.di.application

import logging.AppLogger
import okhttp3.Interceptor

/**
 * Provides the interceptors every client adds besides its own (none) and the remote config's logger settings.
 */
class ServiceModule {

    fun provideInterceptors(): Set<Interceptor> = emptySet()

    fun provideRemoteConfig() = AppLogger.Config()
}
