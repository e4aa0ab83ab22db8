package app.di.providers;

import app.api.LiqpayService;
import app.di.inject.InstanceProvider;
import app.di.internal.ProvisionChecks;
import app.di.internal.ProvisionFactory;

import okhttp3.y_2;

/**
 * Supplies a LiqpayService from provideLiqpayService. It is built on a y_2.a_2 that
 * retrofitProvider supplies anew on each get().
 */
public final class ProvideCacheFactory implements ProvisionFactory<LiqpayService> {
    private final ApiServicesModule module;

    private final InstanceProvider<y_2.a_2> retrofitProvider;

    public ProvideCacheFactory(ApiServicesModule module, InstanceProvider<y_2.a_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public LiqpayService get() {
        return proxyProvideCache(module, retrofitProvider.get());
    }

    public static ProvideCacheFactory create(ApiServicesModule module, InstanceProvider<y_2.a_2> retrofitProvider) {
        return new ProvideCacheFactory(module, retrofitProvider);
    }

    /**
     * A null service from the module is reported here.
     */
    public static LiqpayService proxyProvideCache(ApiServicesModule instance, y_2.a_2 retrofit) {
        return ProvisionChecks.checkNotNull(instance.provideLiqpayService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
