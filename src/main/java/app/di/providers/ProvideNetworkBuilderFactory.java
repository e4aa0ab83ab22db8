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
 * Produces an OkHttpClient.Builder through createMysteryClientBuilder. It takes the same kinds of inputs as
 * the authenticated builder but in a different order.
 */
public final class ProvideNetworkBuilderFactory implements Factory<OkHttpClient.Builder> {
    private final ApiServicesModule module;

    private final Provider<SessionInterceptor> adapterProvider;

    /**
     * This and clientProvider both yield an Interceptor. This one becomes sessionAdapter and clientProvider
     * becomes loggingInterceptor, so swapping them still compiles but crosses the roles.
     */
    private final Provider<Interceptor> loggerProvider;

    private final Provider<Interceptor> clientProvider;

    private final Provider<Set<Interceptor>> interceptorsProvider;

    private final Provider<DeviceHeaderInterceptor> converterProvider;

    public ProvideNetworkBuilderFactory(ApiServicesModule module, Provider<SessionInterceptor> adapterProvider, Provider<Interceptor> loggerProvider, Provider<Interceptor> clientProvider, Provider<Set<Interceptor>> interceptorsProvider, Provider<DeviceHeaderInterceptor> converterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
        this.loggerProvider = loggerProvider;
        this.clientProvider = clientProvider;
        this.interceptorsProvider = interceptorsProvider;
        this.converterProvider = converterProvider;
    }

    @Override
    public OkHttpClient.Builder get() {
        return proxyProvideNetworkBuilder(module, adapterProvider.get(), loggerProvider.get(), clientProvider.get(), interceptorsProvider.get(), converterProvider.get());
    }

    public static ProvideNetworkBuilderFactory create(ApiServicesModule module, Provider<SessionInterceptor> adapterProvider, Provider<Interceptor> loggerProvider, Provider<Interceptor> clientProvider, Provider<Set<Interceptor>> interceptorsProvider, Provider<DeviceHeaderInterceptor> converterProvider) {
        return new ProvideNetworkBuilderFactory(module, adapterProvider, loggerProvider, clientProvider, interceptorsProvider, converterProvider);
    }

    /**
     * Here the set comes before DeviceHeaderInterceptor, the reverse of
     * createAuthenticatedClientBuilder. Copying arguments between the two methods needs care. A
     * null result is reported here.
     */
    public static OkHttpClient.Builder proxyProvideNetworkBuilder(ApiServicesModule instance, SessionInterceptor sessionInterceptor, Interceptor sessionAdapter, Interceptor loggingInterceptor, Set<Interceptor> interceptors, DeviceHeaderInterceptor deviceInterceptor) {
        return Preconditions.checkNotNull(instance.createMysteryClientBuilder(sessionInterceptor, sessionAdapter, loggingInterceptor, interceptors, deviceInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
