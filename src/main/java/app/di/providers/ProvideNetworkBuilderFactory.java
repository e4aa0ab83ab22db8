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
 * Produces a y_2.a_2 through createSecondaryClientBuilder. It takes the same kinds of inputs as
 * the authenticated builder but in a different order.
 */
public final class ProvideNetworkBuilderFactory implements ProvisionFactory<y_2.a_2> {
    private final ApiServicesModule module;

    private final InstanceProvider<SessionInterceptor> adapterProvider;

    /**
     * This and clientProvider both yield v_2. This one becomes sessionAdapter and clientProvider
     * becomes loggingInterceptor, so swapping them still compiles but crosses the roles.
     */
    private final InstanceProvider<v_2> loggerProvider;

    private final InstanceProvider<v_2> clientProvider;

    private final InstanceProvider<Set<v_2>> interceptorsProvider;

    private final InstanceProvider<DeviceHeaderInterceptor> converterProvider;

    public ProvideNetworkBuilderFactory(ApiServicesModule module, InstanceProvider<SessionInterceptor> adapterProvider, InstanceProvider<v_2> loggerProvider, InstanceProvider<v_2> clientProvider, InstanceProvider<Set<v_2>> interceptorsProvider, InstanceProvider<DeviceHeaderInterceptor> converterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
        this.loggerProvider = loggerProvider;
        this.clientProvider = clientProvider;
        this.interceptorsProvider = interceptorsProvider;
        this.converterProvider = converterProvider;
    }

    @Override
    public y_2.a_2 get() {
        return proxyProvideNetworkBuilder(module, adapterProvider.get(), loggerProvider.get(), clientProvider.get(), interceptorsProvider.get(), converterProvider.get());
    }

    public static ProvideNetworkBuilderFactory create(ApiServicesModule module, InstanceProvider<SessionInterceptor> adapterProvider, InstanceProvider<v_2> loggerProvider, InstanceProvider<v_2> clientProvider, InstanceProvider<Set<v_2>> interceptorsProvider, InstanceProvider<DeviceHeaderInterceptor> converterProvider) {
        return new ProvideNetworkBuilderFactory(module, adapterProvider, loggerProvider, clientProvider, interceptorsProvider, converterProvider);
    }

    /**
     * Here the set comes before DeviceHeaderInterceptor, the reverse of
     * createAuthenticatedClientBuilder. Copying arguments between the two methods needs care. A
     * null result is reported here.
     */
    public static y_2.a_2 proxyProvideNetworkBuilder(ApiServicesModule instance, SessionInterceptor sessionInterceptor, v_2 sessionAdapter, v_2 loggingInterceptor, Set<v_2> interceptors, DeviceHeaderInterceptor deviceInterceptor) {
        return ProvisionChecks.checkNotNull(instance.createSecondaryClientBuilder(sessionInterceptor, sessionAdapter, loggingInterceptor, interceptors, deviceInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
