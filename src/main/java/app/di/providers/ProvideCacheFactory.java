package app.di.providers;

import api.LiqpayService;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.OkHttpClient;

/**
 * Supplies a LiqpayService from provideLiqpayService. It is built on an OkHttpClient.Builder that
 * builderProvider supplies anew on each get().
 */
public final class ProvideCacheFactory implements Factory<LiqpayService> {
    private final ApiServicesModule module;

    private final Provider<OkHttpClient.Builder> builderProvider;

    public ProvideCacheFactory(ApiServicesModule module, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public LiqpayService get() {
        return proxyProvideCache(module, builderProvider.get());
    }

    public static ProvideCacheFactory create(ApiServicesModule module, Provider<OkHttpClient.Builder> builderProvider) {
        return new ProvideCacheFactory(module, builderProvider);
    }

    /**
     * A null service from the module is reported here.
     */
    public static LiqpayService proxyProvideCache(ApiServicesModule instance, OkHttpClient.Builder builder) {
        return Preconditions.checkNotNull(instance.provideLiqpayService(builder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
