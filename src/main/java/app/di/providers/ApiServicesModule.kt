/*
 * Creates the OkHttp client builders, Retrofit services and repositories for the auth, Liqpay and
 * Mystery endpoints, and the PhoneAuthMethod built on top of them. A client builder method returns
 * an unbuilt OkHttpClient.Builder. A provide…Service method builds that builder and binds a
 * Retrofit interface to a base URL. The repository methods wrap a service together with a
 * SchedulerProvider, and providePhoneAuthMethod combines both repositories with a
 * B2CSessionManager. Only provideLiqpayService reads the constructor's endpoints; the other
 * service methods take an EndpointConfig argument instead.
 */
package app.di.providers

import api.AuthB2CService
import api.LiqpayService
import api.MysteryService
import app.session.DeviceHeaderInterceptor
import app.session.SessionInterceptor
import app.session.B2CSessionManager
import com.lorranix.core.EndpointConfig
import com.lorranix.omegatvb2c.PhoneAuthMethod
import com.lorranix.omegatvb2c.data.repository.AuthRepositoryImpl
import com.lorranix.omegatvb2c.data.repository.MysteryRepositoryImpl
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository
import com.lorranix.omegatvb2c.domain.repositories.MysteryRepository
import converter.ConverterFactories
import logging.AppLogger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import utils.RxUtils
import schedulers.SchedulerProvider
import java.util.concurrent.TimeUnit

class ApiServicesModule(private val endpoints: EndpointConfig) {


    /**
     * Provides AuthRepository implementation.
     */
    fun provideAuthRepository(
        authB2CService: AuthB2CService,
        rxSchedulerProvider: SchedulerProvider,
    ): AuthRepository {
        // No state is kept here, so each call returns a new repository around whatever service
        // instance it is given.
        return AuthRepositoryImpl(authB2CService, rxSchedulerProvider)
    }

    /**
     * Provides AuthB2CService.
     */
    fun provideAuthB2cService(
        okHttpClientBuilder: OkHttpClient.Builder,
        endpointConfig: EndpointConfig,
    ): AuthB2CService {
        // The builder is built at this point, so interceptors added to it before the call apply to
        // this client, while later changes to the builder do not.
        val okHttpClient = okHttpClientBuilder.build()

        // Paths in AuthB2CService resolve against getB2cBaseUrl(); Retrofit throws while building
        // if that URL's path does not end in a slash.
        return Retrofit.Builder()
            .baseUrl(endpointConfig.getB2cBaseUrl())
            .client(okHttpClient)
            .addCallAdapterFactory(RxUtils.callAdapterFactory())
            .addConverterFactory(ConverterFactories.defaultFactory())
            .build()
            .create(AuthB2CService::class.java)
    }

    /**
     * Provides AuthLoggingInterceptor.
     */
    fun createAuthLoggingInterceptor(): Interceptor {
        val authLogging = AuthHttpLogger()
        // At BODY level, the full headers and bodies of every request and response are passed line
        // by line to AuthHttpLogger.
        return HttpLoggingInterceptor(authLogging).setLevel(HttpLoggingInterceptor.Level.BODY)
    }

    /**
     * Provides OkHttpClient builder for Auth service.
     */
    fun createBaseClientBuilder(
        b2cLoggingInterceptor: Interceptor,
        headerRequestInterceptor: DeviceHeaderInterceptor,
    ): OkHttpClient.Builder {
        // Application interceptors run in the order they are added, so the logger records the
        // request before DeviceHeaderInterceptor changes it, and the headers that interceptor adds
        // do not appear in the log; connect, read and write each time out after 10 seconds.
        return OkHttpClient
            .Builder()
            .addInterceptor(b2cLoggingInterceptor)
            .addInterceptor(headerRequestInterceptor)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
    }


    /**
     * Provides LiqpayService.
     */
    fun provideLiqpayService(
        okHttpClientBuilder: OkHttpClient.Builder,
    ): LiqpayService {
        // This client gets only what the passed builder carries, so the service is authenticated
        // only if the caller passes a builder that includes the session interceptor.
        val okHttpClient = okHttpClientBuilder.build()

        // The base URL comes from the constructor's endpoints field, not from an argument.
        return Retrofit.Builder()
            .baseUrl(endpoints.getLiqpayBaseUrl())
            .client(okHttpClient)
            .addCallAdapterFactory(RxUtils.callAdapterFactory())
            .addConverterFactory(ConverterFactories.defaultFactory())
            .build()
            .create(LiqpayService::class.java)
    }

    /**
     * OkHttpClient builder with authentication interceptors.
     */
    fun createAuthenticatedClientBuilder(
        authTokenInterceptor: SessionInterceptor,
        b2cLoggingInterceptor: Interceptor,
        loggerInterceptor: Interceptor,
        headerRequestInterceptor: DeviceHeaderInterceptor,
        interceptors: Set<@JvmSuppressWildcards Interceptor>,
    ): OkHttpClient.Builder {
        // The session interceptor sees each request first and passes its result on to both
        // loggers; the device header interceptor runs after the loggers, so its headers are
        // missing from their output.
        return OkHttpClient.Builder()
            .addInterceptor(authTokenInterceptor)
            .addInterceptor(b2cLoggingInterceptor)
            .addInterceptor(loggerInterceptor)
            .addInterceptor(headerRequestInterceptor)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .apply {
                // interceptors() is the builder's mutable list, so the injected set is appended
                // after the four fixed interceptors in the set's iteration order; an empty set
                // adds nothing.
                interceptors().addAll(interceptors)
            }
    }

    /**
     * Provides MysteryRepository.
     */
    fun provideMysteryRepository(
        mysteryService: MysteryService,
        rxSchedulerProvider: SchedulerProvider,
    ): MysteryRepository {
        return MysteryRepositoryImpl(mysteryService, rxSchedulerProvider)
    }

    /**
     * Provides MysteryService.
     */
    fun provideMysteryService(
        okHttpClientBuilder: OkHttpClient.Builder,
        endpointConfig: EndpointConfig,
    ): MysteryService {
        // A new OkHttpClient is built from the builder on every call to this method.
        return Retrofit.Builder()
            .baseUrl(endpointConfig.getMysteryBaseUrl())
            .client(okHttpClientBuilder.build())
            .addCallAdapterFactory(RxUtils.callAdapterFactory())
            .addConverterFactory(ConverterFactories.defaultFactory())
            .build()
            .create(MysteryService::class.java)
    }

    /**
     * Creates OkHttpClient builder for Mystery service.
     */
    fun createMysteryClientBuilder(
        authTokenInterceptor: SessionInterceptor,
        b2cLoggingInterceptor: Interceptor,
        loggerInterceptor: Interceptor,
        interceptors: Set<@JvmSuppressWildcards Interceptor>,
        headerRequestInterceptor: DeviceHeaderInterceptor,
    ): OkHttpClient.Builder {
        // The chain and timeouts match createAuthenticatedClientBuilder: only the parameter order
        // differs, and the order in which interceptors run is the same.
        return OkHttpClient
            .Builder()
            .addInterceptor(authTokenInterceptor)
            .addInterceptor(b2cLoggingInterceptor)
            .addInterceptor(loggerInterceptor)
            .addInterceptor(headerRequestInterceptor)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .apply {
                interceptors().addAll(interceptors)
            }
    }

    /**
     * Provides PhoneAuthMethod.
     */
    fun providePhoneAuthMethod(
        mysteryRepository: MysteryRepository,
        authRepository: AuthRepository,
        sessionManager: B2CSessionManager,
    ): PhoneAuthMethod {
        return PhoneAuthMethod(mysteryRepository, authRepository, sessionManager)
    }


    /**
     * Sends each line the auth logging interceptor emits to the AUTH_B2C log tag.
     */
    class AuthHttpLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            AppLogger.tag("AUTH_B2C").log(message)
        }
    }

    companion object
}
