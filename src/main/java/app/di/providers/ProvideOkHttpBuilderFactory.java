package app.di.providers;

import java.util.Set;

import okhttp3.v_2;
import okhttp3.y_2;

import app.di.inject.InstanceProvider;
import app.di.internal.ProvisionChecks;
import app.di.internal.ProvisionFactory;
import app.session.DeviceHeaderInterceptor;

/**
 * Builds a y_2.a_2 from a set of v_2, two single v_2 values and a DeviceHeaderInterceptor.
 */
public final class ProvideOkHttpBuilderFactory implements ProvisionFactory<y_2.a_2> {
    private final B2cApiModule module;

    private final InstanceProvider<Set<v_2>> interceptorsProvider;

    private final InstanceProvider<v_2> firstInterceptorProvider;

    private final InstanceProvider<v_2> secondInterceptorProvider;

    private final InstanceProvider<DeviceHeaderInterceptor> loggerProvider;

    /**
     * Both single v_2 providers have the same type, so only their position tells them apart.
     * Swapping them still compiles but crosses the wiring.
     */
    public ProvideOkHttpBuilderFactory(B2cApiModule module, InstanceProvider<Set<v_2>> interceptorsProvider, InstanceProvider<v_2> firstInterceptorProvider, InstanceProvider<v_2> secondInterceptorProvider, InstanceProvider<DeviceHeaderInterceptor> loggerProvider) {
        this.module = module;
        this.interceptorsProvider = interceptorsProvider;
        this.firstInterceptorProvider = firstInterceptorProvider;
        this.secondInterceptorProvider = secondInterceptorProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public y_2.a_2 get() {
        // Providers are queried in argument order, once per get().
        return proxyProvideOkHttpBuilder(module, interceptorsProvider.get(), firstInterceptorProvider.get(), secondInterceptorProvider.get(), loggerProvider.get());
    }

    public static ProvideOkHttpBuilderFactory create(B2cApiModule module, InstanceProvider<Set<v_2>> interceptorsProvider, InstanceProvider<v_2> firstInterceptorProvider, InstanceProvider<v_2> secondInterceptorProvider, InstanceProvider<DeviceHeaderInterceptor> loggerProvider) {
        return new ProvideOkHttpBuilderFactory(module, interceptorsProvider, firstInterceptorProvider, secondInterceptorProvider, loggerProvider);
    }

    /**
     * The first single v_2 becomes sessionInterceptor and the second becomes deviceInterceptor.
     * The DeviceHeaderInterceptor is passed last.
     */
    public static y_2.a_2 proxyProvideOkHttpBuilder(B2cApiModule instance, Set<v_2> interceptors, v_2 sessionInterceptor, v_2 deviceInterceptor, DeviceHeaderInterceptor loggerInterceptor) {
        return ProvisionChecks.checkNotNull(instance.createOkHttpClientBuilder(interceptors, sessionInterceptor, deviceInterceptor, loggerInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
