package app.di.providers;

import app.di.internal.ProvisionChecks;
import app.di.internal.ProvisionFactory;

import okhttp3.v_2;

/**
 * Supplies a v_2 from createLoggingInterceptor. It has no dependencies, so each get() simply calls
 * the module again.
 */
public final class ProvideOkHttpClientFactory implements ProvisionFactory<v_2> {
    private final B2cApiModule module;

    public ProvideOkHttpClientFactory(B2cApiModule module) {
        this.module = module;
    }

    @Override
    public v_2 get() {
        return proxyProvideOkHttpClient(module);
    }

    public static ProvideOkHttpClientFactory create(B2cApiModule module) {
        return new ProvideOkHttpClientFactory(module);
    }

    /**
     * A null from the module is reported here instead of being returned.
     */
    public static v_2 proxyProvideOkHttpClient(B2cApiModule instance) {
        return ProvisionChecks.checkNotNull(instance.createLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
