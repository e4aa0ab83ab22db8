package app.di.providers;

import okhttp3.v_2;
import okhttp3.y_2;

import app.di.inject.InstanceProvider;
import app.di.internal.ProvisionChecks;
import app.di.internal.ProvisionFactory;
import app.session.DeviceHeaderInterceptor;

/**
 * Produces a y_2.a_2 through createBaseClientBuilder from a single v_2 and a
 * DeviceHeaderInterceptor.
 */
public final class ProvideRetrofitFactory implements ProvisionFactory<y_2.a_2> {
    private final ApiServicesModule module;

    /**
     * Yields the v_2 passed as the client argument.
     */
    private final InstanceProvider<v_2> clientProvider;

    /**
     * Yields the DeviceHeaderInterceptor passed second.
     */
    private final InstanceProvider<DeviceHeaderInterceptor> converterProvider;

    public ProvideRetrofitFactory(ApiServicesModule module, InstanceProvider<v_2> clientProvider, InstanceProvider<DeviceHeaderInterceptor> converterProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.converterProvider = converterProvider;
    }

    @Override
    public y_2.a_2 get() {
        return proxyProvideRetrofit(module, clientProvider.get(), converterProvider.get());
    }

    public static ProvideRetrofitFactory create(ApiServicesModule module, InstanceProvider<v_2> clientProvider, InstanceProvider<DeviceHeaderInterceptor> converterProvider) {
        return new ProvideRetrofitFactory(module, clientProvider, converterProvider);
    }

    /**
     * A null builder from the module is reported here with the contract message.
     */
    public static y_2.a_2 proxyProvideRetrofit(ApiServicesModule instance, v_2 client, DeviceHeaderInterceptor loggerInterceptor) {
        return ProvisionChecks.checkNotNull(instance.createBaseClientBuilder(client, loggerInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
