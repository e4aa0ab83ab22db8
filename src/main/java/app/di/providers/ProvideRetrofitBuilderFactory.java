package app.di.providers;

import java.util.Set;

import okhttp3.v_2;
import okhttp3.y_2;

import app.di.inject.InstanceProvider;
import app.di.internal.ProvisionChecks;
import app.di.internal.ProvisionFactory;
import app.session.DeviceHeaderInterceptor;
import app.session.SessionInterceptor;

/**
 * Produces a y_2.a_2 through createAuthenticatedClientBuilder from a SessionInterceptor, two v_2
 * values, a DeviceHeaderInterceptor and a set of v_2.
 */
public final class ProvideRetrofitBuilderFactory implements ProvisionFactory<y_2.a_2> {
    private final ApiServicesModule module;

    private final InstanceProvider<SessionInterceptor> adapterProvider;

    /**
     * This and clientProvider both yield v_2, so only their order separates them. This one becomes
     * the sessionAdapter argument.
     */
    private final InstanceProvider<v_2> loggerProvider;

    /**
     * Becomes the loggingInterceptor argument. Swapping it with loggerProvider still compiles but
     * exchanges the two roles.
     */
    private final InstanceProvider<v_2> clientProvider;

    private final InstanceProvider<DeviceHeaderInterceptor> converterProvider;

    private final InstanceProvider<Set<v_2>> interceptorsProvider;

    public ProvideRetrofitBuilderFactory(ApiServicesModule module, InstanceProvider<SessionInterceptor> adapterProvider, InstanceProvider<v_2> loggerProvider, InstanceProvider<v_2> clientProvider, InstanceProvider<DeviceHeaderInterceptor> converterProvider, InstanceProvider<Set<v_2>> interceptorsProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
        this.loggerProvider = loggerProvider;
        this.clientProvider = clientProvider;
        this.converterProvider = converterProvider;
        this.interceptorsProvider = interceptorsProvider;
    }

    @Override
    public y_2.a_2 get() {
        return proxyProvideRetrofitBuilder(module, adapterProvider.get(), loggerProvider.get(), clientProvider.get(), converterProvider.get(), interceptorsProvider.get());
    }

    public static ProvideRetrofitBuilderFactory create(ApiServicesModule module, InstanceProvider<SessionInterceptor> adapterProvider, InstanceProvider<v_2> loggerProvider, InstanceProvider<v_2> clientProvider, InstanceProvider<DeviceHeaderInterceptor> converterProvider, InstanceProvider<Set<v_2>> interceptorsProvider) {
        return new ProvideRetrofitBuilderFactory(module, adapterProvider, loggerProvider, clientProvider, converterProvider, interceptorsProvider);
    }

    /**
     * Argument order must match createAuthenticatedClientBuilder, which takes
     * DeviceHeaderInterceptor before the set. A null result is reported here.
     */
    public static y_2.a_2 proxyProvideRetrofitBuilder(ApiServicesModule instance, SessionInterceptor sessionInterceptor, v_2 sessionAdapter, v_2 loggingInterceptor, DeviceHeaderInterceptor deviceInterceptor, Set<v_2> interceptors) {
        return ProvisionChecks.checkNotNull(instance.createAuthenticatedClientBuilder(sessionInterceptor, sessionAdapter, loggingInterceptor, deviceInterceptor, interceptors), "Cannot return null from a non-@Nullable @Provides method");
    }
}
