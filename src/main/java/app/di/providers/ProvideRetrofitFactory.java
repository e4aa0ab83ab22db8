package app.di.providers;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.session.DeviceHeaderInterceptor;

/**
 * Produces an OkHttpClient.Builder through createBaseClientBuilder from a single Interceptor and a
 * DeviceHeaderInterceptor.
 */
public final class ProvideRetrofitFactory implements Factory<OkHttpClient.Builder> {
    private final ApiServicesModule module;

    /**
     * Yields the Interceptor passed as the client argument.
     */
    private final Provider<Interceptor> clientProvider;

    /**
     * Yields the DeviceHeaderInterceptor passed second.
     */
    private final Provider<DeviceHeaderInterceptor> converterProvider;

    public ProvideRetrofitFactory(ApiServicesModule module, Provider<Interceptor> clientProvider, Provider<DeviceHeaderInterceptor> converterProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.converterProvider = converterProvider;
    }

    @Override
    public OkHttpClient.Builder get() {
        return proxyProvideRetrofit(module, clientProvider.get(), converterProvider.get());
    }

    public static ProvideRetrofitFactory create(ApiServicesModule module, Provider<Interceptor> clientProvider, Provider<DeviceHeaderInterceptor> converterProvider) {
        return new ProvideRetrofitFactory(module, clientProvider, converterProvider);
    }

    /**
     * A null builder from the module is reported here with the contract message.
     */
    public static OkHttpClient.Builder proxyProvideRetrofit(ApiServicesModule instance, Interceptor client, DeviceHeaderInterceptor loggerInterceptor) {
        return Preconditions.checkNotNull(instance.createBaseClientBuilder(client, loggerInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
