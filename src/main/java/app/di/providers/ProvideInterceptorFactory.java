/*
 * Exposes ApiServicesModule.createAuthLoggingInterceptor through a Dagger Factory. get() delegates
 * to the static proxyProvideInterceptor, which null-checks the result.
 */
package app.di.providers;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.Interceptor;

/**
 * Supplies an Interceptor from createAuthLoggingInterceptor. With no dependencies, each get() simply calls
 * the module again.
 */
public final class ProvideInterceptorFactory implements Factory<Interceptor> {
    private final ApiServicesModule module;

    public ProvideInterceptorFactory(ApiServicesModule module) {
        this.module = module;
    }

    @Override
    public Interceptor get() {
        return proxyProvideInterceptor(module);
    }

    public static ProvideInterceptorFactory create(ApiServicesModule module) {
        return new ProvideInterceptorFactory(module);
    }

    public static Interceptor proxyProvideInterceptor(ApiServicesModule instance) {
        // Throws a NullPointerException with this message if createAuthLoggingInterceptor returns
        // null, so callers never receive a null interceptor.
        return Preconditions.checkNotNull(instance.createAuthLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
