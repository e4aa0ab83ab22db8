package app.di.providers;

import app.api.AuthB2cService;
import app.di.inject.InstanceProvider;
import app.di.internal.ProvisionChecks;
import app.di.internal.ProvisionFactory;

import okhttp3.y_2;

/**
 * Supplies an AuthB2cService built from a y_2.a_2 and the core AppConfig. The builder provider is
 * queried on every get().
 */
public final class ProvideAuthServiceFactory implements ProvisionFactory<AuthB2cService> {
    private final ApiServicesModule module;

    private final InstanceProvider<y_2.a_2> builderProvider;

    private final InstanceProvider<com.lorranix.core.AppConfig> coreProvider;

    public ProvideAuthServiceFactory(ApiServicesModule module, InstanceProvider<y_2.a_2> builderProvider, InstanceProvider<com.lorranix.core.AppConfig> coreProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.coreProvider = coreProvider;
    }

    @Override
    public AuthB2cService get() {
        return proxyProvideAuthService(module, builderProvider.get(), coreProvider.get());
    }

    public static ProvideAuthServiceFactory create(ApiServicesModule module, InstanceProvider<y_2.a_2> builderProvider, InstanceProvider<com.lorranix.core.AppConfig> coreProvider) {
        return new ProvideAuthServiceFactory(module, builderProvider, coreProvider);
    }

    /**
     * A null from provideAuthB2cService is reported here rather than handed to the caller.
     */
    public static AuthB2cService proxyProvideAuthService(ApiServicesModule instance, y_2.a_2 builder, com.lorranix.core.AppConfig core) {
        return ProvisionChecks.checkNotNull(instance.provideAuthB2cService(builder, core), "Cannot return null from a non-@Nullable @Provides method");
    }
}
