/*
 * Turns ApiServicesModule.provideLiqpayService into a Dagger Factory with a single dependency.
 * get() passes the module and one builder from builderProvider to the static
 * proxyProvideLiqpayService, which calls the module and rejects null.
 */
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
public final class ProvideLiqpayServiceFactory implements Factory<LiqpayService> {
    private final ApiServicesModule module;

    private final Provider<OkHttpClient.Builder> builderProvider;

    public ProvideLiqpayServiceFactory(ApiServicesModule module, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public LiqpayService get() {
        return proxyProvideLiqpayService(module, builderProvider.get());
    }

    public static ProvideLiqpayServiceFactory create(ApiServicesModule module, Provider<OkHttpClient.Builder> builderProvider) {
        return new ProvideLiqpayServiceFactory(module, builderProvider);
    }

    public static LiqpayService proxyProvideLiqpayService(ApiServicesModule instance, OkHttpClient.Builder builder) {
        // Unlike the other service factories here, this one passes no EndpointConfig, only the
        // builder. A null service throws a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideLiqpayService(builder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
