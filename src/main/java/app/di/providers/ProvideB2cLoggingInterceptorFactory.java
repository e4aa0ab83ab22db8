/*
 * Wraps B2cApiModule.createLoggingInterceptor as a Dagger Factory. create stores the module, and
 * get() forwards to the static proxyProvideB2cLoggingInterceptor, which refuses a null
 * interceptor.
 */
package app.di.providers;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.Interceptor;

/**
 * Supplies an Interceptor from createLoggingInterceptor. It has no dependencies, so each get() simply calls
 * the module again.
 */
public final class ProvideB2cLoggingInterceptorFactory implements Factory<Interceptor> {
    private final B2cApiModule module;

    public ProvideB2cLoggingInterceptorFactory(B2cApiModule module) {
        this.module = module;
    }

    @Override
    public Interceptor get() {
        return proxyProvideB2cLoggingInterceptor(module);
    }

    public static ProvideB2cLoggingInterceptorFactory create(B2cApiModule module) {
        return new ProvideB2cLoggingInterceptorFactory(module);
    }

    public static Interceptor proxyProvideB2cLoggingInterceptor(B2cApiModule instance) {
        // A null from createLoggingInterceptor throws a NullPointerException with this message
        // rather than being handed on.
        return Preconditions.checkNotNull(instance.createLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
