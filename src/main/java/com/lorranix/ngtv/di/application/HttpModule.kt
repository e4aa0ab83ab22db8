package com.lorranix.ngtv.di.application

import com.lorranix.debuglogger.LoggerManager

/**
 * Provides the HTTP log of the app's clients.
 */
class HttpModule {

    fun provideHttpClient(logger: LoggerManager, config: InterceptorModule.InterceptorConfig) = config.logInterceptor(logger)
}
