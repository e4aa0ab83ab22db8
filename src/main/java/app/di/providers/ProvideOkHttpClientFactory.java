package app.di.providers;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.Interceptor;

/**
 * Supplies an Interceptor from createLoggingInterceptor. It has no dependencies, so each get() simply calls
 * the module again.
 */
public final class ProvideOkHttpClientFactory implements Factory<Interceptor> {
    private final B2cApiModule module;

    public ProvideOkHttpClientFactory(B2cApiModule module) {
        this.module = module;
    }

    @Override
    public Interceptor get() {
        return proxyProvideOkHttpClient(module);
    }

    public static ProvideOkHttpClientFactory create(B2cApiModule module) {
        return new ProvideOkHttpClientFactory(module);
    }

    /**
     * A null from the module is reported here instead of being returned.
     */
    public static Interceptor proxyProvideOkHttpClient(B2cApiModule instance) {
        return Preconditions.checkNotNull(instance.createLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
