package com.lorranix.ngtv.di.application;

import config.ConfigStore;
import data.NetworkStorage;

/**
 * Supplies a NetworkStorage from AppModule and a ConfigStore. Each get() reads configProvider and
 * calls provideNetworkStorage anew, with no instance kept.
 */
public final class NetworkFactory implements dc.c_2<NetworkStorage> {
    private final AppModule module;
    private final vc.a_2<ConfigStore> configProvider;

    public NetworkFactory(AppModule module, vc.a_2<ConfigStore> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static NetworkFactory create(AppModule module, vc.a_2<ConfigStore> configProvider) {
        return new NetworkFactory(module, configProvider);
    }

    /**
     * Static form that takes the ConfigStore directly instead of a provider.
     */
    public static NetworkStorage proxyProvideNetwork(AppModule instance, ConfigStore config) {
        return dc.e_2.c(instance.provideNetworkStorage(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public NetworkStorage get() {
        return proxyProvideNetwork(module, configProvider.get());
    }
}
