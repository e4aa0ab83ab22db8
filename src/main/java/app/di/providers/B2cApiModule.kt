/*
 * Creates the Retrofit ApiService for the B2C base URL. createLoggingInterceptor supplies a
 * body-level logger, and createOkHttpClientBuilder assembles the logging and device-header
 * interceptors, attaching the injected set as network interceptors. createB2cService then adds the
 * session interceptor, builds the client and binds the interface with a Gson converter that uses
 * custom Long and Boolean adapters. Because createB2cService changes the builder it receives, any
 * other client later built from that same builder also carries the session interceptor.
 */
package app.di.providers

import api.ApiService as ApiB2CService
import app.session.DeviceHeaderInterceptor
import app.session.SessionInterceptor
import com.google.gson.GsonBuilder
import com.lorranix.core.EndpointConfig
import converter.ConverterFactories
import logging.AppLogger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import rx.RxSchedulers
import utils.RxUtils
import typeadapters.BooleanTypeAdapter
import typeadapters.LongTypeAdapter
import java.util.concurrent.TimeUnit

class B2cApiModule {

    /**
     * Creates B2C service.
     */
    fun createB2cService(
        okHttpClientBuilder: OkHttpClient.Builder,
        authTokenInterceptor: SessionInterceptor,
        endpointConfig: EndpointConfig,
    ): ApiB2CService {
        // Added after the interceptors from createOkHttpClientBuilder, so the loggers and header
        // interceptor see each request before the session interceptor acts; calling this twice on
        // one builder adds it twice.
        okHttpClientBuilder.addInterceptor(authTokenInterceptor)
        val okHttpClient = okHttpClientBuilder.build()

        // Long::class.java and Boolean::class.java are the primitive classes, so these adapters
        // replace Gson's handling of primitive long and boolean fields only, not of boxed ones.
        val gson = GsonBuilder()
            .registerTypeAdapter(Long::class.java, LongTypeAdapter())
            .registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter())
            .create()

        // Configures RxUtils with the default scheduler on every call, before callAdapterFactory()
        // is read below.
        RxUtils.withScheduler(RxSchedulers.defaultScheduler())

        return Retrofit.Builder()
            .baseUrl(endpointConfig.getB2cBaseUrl())
            .client(okHttpClient)
            .addCallAdapterFactory(RxUtils.callAdapterFactory())
            .addConverterFactory(ConverterFactories.gsonFactory(gson))
            .build()
            .create(ApiB2CService::class.java)
    }

    /**
     * Creates logging interceptor for B2C service.
     */
    fun createLoggingInterceptor(): Interceptor {
        val b2cLogging = B2cHttpLogger()
        // At BODY level, full request and response headers and bodies go to B2cHttpLogger.
        return HttpLoggingInterceptor(b2cLogging).setLevel(HttpLoggingInterceptor.Level.BODY)
    }

    /**
     * Creates OkHttpClient builder for B2C service.
     */
    fun createOkHttpClientBuilder(
        interceptors: Set<@JvmSuppressWildcards Interceptor>,
        loggerInterceptor: Interceptor,
        loggingInterceptor: Interceptor,
        headersRequestInterceptor: DeviceHeaderInterceptor,
    ): OkHttpClient.Builder {
        // Unlike the auth builders, this one puts the injected set in networkInterceptors. Those
        // run after all application interceptors, including the session interceptor added later,
        // and they see each network hop of a redirect.
        return OkHttpClient
            .Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(loggerInterceptor)
            .addInterceptor(headersRequestInterceptor)
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .apply {
                networkInterceptors().addAll(interceptors)
            }
    }

    /**
     * Sends each logged line to the "B2C_API -> HTTP" tag.
     */
    class B2cHttpLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            AppLogger.tag("B2C_API -> HTTP").log(message)
        }
    }

    companion object
}
