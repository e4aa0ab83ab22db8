package app.di.providers;

import app.api.PhoneAuthService;
import app.di.inject.InstanceProvider;
import app.di.internal.ProvisionChecks;
import app.di.internal.ProvisionFactory;

import okhttp3.y_2;

/**
 * Supplies a PhoneAuthService built from a y_2.a_2 and the core AppConfig, both taken fresh from
 * the providers on each get().
 */
public final class ProvideLocalStoreFactory implements ProvisionFactory<PhoneAuthService> {
    private final ApiServicesModule module;

    private final InstanceProvider<y_2.a_2> retrofitProvider;

    private final InstanceProvider<com.lorranix.core.AppConfig> coreProvider;

    public ProvideLocalStoreFactory(ApiServicesModule module, InstanceProvider<y_2.a_2> retrofitProvider, InstanceProvider<com.lorranix.core.AppConfig> coreProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.coreProvider = coreProvider;
    }

    @Override
    public PhoneAuthService get() {
        return proxyProvideLocalStore(module, retrofitProvider.get(), coreProvider.get());
    }

    public static ProvideLocalStoreFactory create(ApiServicesModule module, InstanceProvider<y_2.a_2> retrofitProvider, InstanceProvider<com.lorranix.core.AppConfig> coreProvider) {
        return new ProvideLocalStoreFactory(module, retrofitProvider, coreProvider);
    }

    /**
     * A null from providePhoneAuthService is reported here rather than reaching the injection
     * site.
     */
    public static PhoneAuthService proxyProvideLocalStore(ApiServicesModule instance, y_2.a_2 retrofit, com.lorranix.core.AppConfig core) {
        return ProvisionChecks.checkNotNull(instance.providePhoneAuthService(retrofit, core), "Cannot return null from a non-@Nullable @Provides method");
    }
}
