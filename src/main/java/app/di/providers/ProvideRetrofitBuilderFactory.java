package app.di.providers;

import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.session.DeviceHeaderInterceptor;
import app.session.SessionInterceptor;

/**
 * Produces an OkHttpClient.Builder through createAuthenticatedClientBuilder from a SessionInterceptor,
 * two Interceptors, a DeviceHeaderInterceptor and a set of Interceptors.
 */
public final class ProvideRetrofitBuilderFactory implements Factory<OkHttpClient.Builder> {
    private final ApiServicesModule module;

    private final Provider<SessionInterceptor> adapterProvider;

    /**
     * This and clientProvider both yield an Interceptor, so only their order separates them. This one becomes
     * the sessionAdapter argument.
     */
    private final Provider<Interceptor> loggerProvider;

    /**
     * Becomes the loggingInterceptor argument. Swapping it with loggerProvider still compiles but
     * exchanges the two roles.
     */
    private final Provider<Interceptor> clientProvider;

    private final Provider<DeviceHeaderInterceptor> converterProvider;

    private final Provider<Set<Interceptor>> interceptorsProvider;

    public ProvideRetrofitBuilderFactory(ApiServicesModule module, Provider<SessionInterceptor> adapterProvider, Provider<Interceptor> loggerProvider, Provider<Interceptor> clientProvider, Provider<DeviceHeaderInterceptor> converterProvider, Provider<Set<Interceptor>> interceptorsProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
        this.loggerProvider = loggerProvider;
        this.clientProvider = clientProvider;
        this.converterProvider = converterProvider;
        this.interceptorsProvider = interceptorsProvider;
    }

    @Override
    public OkHttpClient.Builder get() {
        return proxyProvideRetrofitBuilder(module, adapterProvider.get(), loggerProvider.get(), clientProvider.get(), converterProvider.get(), interceptorsProvider.get());
    }

    public static ProvideRetrofitBuilderFactory create(ApiServicesModule module, Provider<SessionInterceptor> adapterProvider, Provider<Interceptor> loggerProvider, Provider<Interceptor> clientProvider, Provider<DeviceHeaderInterceptor> converterProvider, Provider<Set<Interceptor>> interceptorsProvider) {
        return new ProvideRetrofitBuilderFactory(module, adapterProvider, loggerProvider, clientProvider, converterProvider, interceptorsProvider);
    }

    /**
     * Argument order must match createAuthenticatedClientBuilder, which takes
     * DeviceHeaderInterceptor before the set. A null result is reported here.
     */
    public static OkHttpClient.Builder proxyProvideRetrofitBuilder(ApiServicesModule instance, SessionInterceptor sessionInterceptor, Interceptor sessionAdapter, Interceptor loggingInterceptor, DeviceHeaderInterceptor deviceInterceptor, Set<Interceptor> interceptors) {
        return Preconditions.checkNotNull(instance.createAuthenticatedClientBuilder(sessionInterceptor, sessionAdapter, loggingInterceptor, deviceInterceptor, interceptors), "Cannot return null from a non-@Nullable @Provides method");
    }
}
