package app.di.providers;

import app.di.internal.ProvisionChecks;
import app.di.internal.ProvisionFactory;

import okhttp3.v_2;

/**
 * Supplies a v_2 from createAuthLoggingInterceptor. With no dependencies, each get() simply calls
 * the module again.
 */
public final class ProvideInterceptorFactory implements ProvisionFactory<v_2> {
    private final ApiServicesModule module;

    public ProvideInterceptorFactory(ApiServicesModule module) {
        this.module = module;
    }

    @Override
    public v_2 get() {
        return proxyProvideInterceptor(module);
    }

    public static ProvideInterceptorFactory create(ApiServicesModule module) {
        return new ProvideInterceptorFactory(module);
    }

    /**
     * A null from the module is reported here instead of being returned.
     */
    public static v_2 proxyProvideInterceptor(ApiServicesModule instance) {
        return ProvisionChecks.checkNotNull(instance.createAuthLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
