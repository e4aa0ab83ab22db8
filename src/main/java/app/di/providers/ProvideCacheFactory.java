package app.di.providers;

import api.LiqpayService;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.OkHttpClient;

/**
 * Supplies a LiqpayService from provideLiqpayService. It is built on an OkHttpClient.Builder that
 * retrofitProvider supplies anew on each get().
 */
public final class ProvideCacheFactory implements Factory<LiqpayService> {
    private final ApiServicesModule module;

    private final Provider<OkHttpClient.Builder> retrofitProvider;

    public ProvideCacheFactory(ApiServicesModule module, Provider<OkHttpClient.Builder> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public LiqpayService get() {
        return proxyProvideCache(module, retrofitProvider.get());
    }

    public static ProvideCacheFactory create(ApiServicesModule module, Provider<OkHttpClient.Builder> retrofitProvider) {
        return new ProvideCacheFactory(module, retrofitProvider);
    }

    /**
     * A null service from the module is reported here.
     */
    public static LiqpayService proxyProvideCache(ApiServicesModule instance, OkHttpClient.Builder retrofit) {
        return Preconditions.checkNotNull(instance.provideLiqpayService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
