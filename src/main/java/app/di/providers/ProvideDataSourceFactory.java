package app.di.providers;

import app.api.ApiService;
import app.di.inject.InstanceProvider;
import app.di.internal.ProvisionChecks;
import app.di.internal.ProvisionFactory;
import app.session.SessionInterceptor;

import okhttp3.y_2;

/**
 * Supplies an ApiService from createB2cService. Each get() asks all three providers again, so any
 * reuse of instances has to come from them or the module.
 */
public final class ProvideDataSourceFactory implements ProvisionFactory<ApiService> {
    private final B2cApiModule module;

    private final InstanceProvider<y_2.a_2> builderProvider;

    private final InstanceProvider<SessionInterceptor> sourceProvider;

    private final InstanceProvider<com.lorranix.core.AppConfig> coreProvider;

    public ProvideDataSourceFactory(B2cApiModule module, InstanceProvider<y_2.a_2> builderProvider, InstanceProvider<SessionInterceptor> sourceProvider, InstanceProvider<com.lorranix.core.AppConfig> coreProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.sourceProvider = sourceProvider;
        this.coreProvider = coreProvider;
    }

    @Override
    public ApiService get() {
        return proxyProvideDataSource(module, builderProvider.get(), sourceProvider.get(), coreProvider.get());
    }

    public static ProvideDataSourceFactory create(B2cApiModule module, InstanceProvider<y_2.a_2> builderProvider, InstanceProvider<SessionInterceptor> sourceProvider, InstanceProvider<com.lorranix.core.AppConfig> coreProvider) {
        return new ProvideDataSourceFactory(module, builderProvider, sourceProvider, coreProvider);
    }

    public static ApiService proxyProvideDataSource(B2cApiModule instance, y_2.a_2 builder, SessionInterceptor sessionInterceptor, com.lorranix.core.AppConfig core) {
        return ProvisionChecks.checkNotNull(instance.createB2cService(builder, sessionInterceptor, core), "Cannot return null from a non-@Nullable @Provides method");
    }
}
