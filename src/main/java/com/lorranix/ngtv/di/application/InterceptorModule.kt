package com.lorranix.ngtv.di.application

import com.lorranix.debuglogger.LoggerManager
import com.lorranix.debuglogger.data.LogEvent
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * How the app's HTTP clients log.
 */
class InterceptorModule {

    /** Each exchange of a client that adds the interceptor goes into the debug logger, at this level. */
    class InterceptorConfig(private val level: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BASIC) {

        fun logInterceptor(loggerManager: LoggerManager): Interceptor =
            HttpLoggingInterceptor { loggerManager.log(it, LogEvent.EventType.DefaultEventType) }.setLevel(level)
    }
}
