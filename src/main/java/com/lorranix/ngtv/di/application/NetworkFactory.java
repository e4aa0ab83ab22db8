/*
 * Produces NetworkStorage from a ConfigStore through AppModule.provideNetworkStorage. The config
 * is read from its provider on each get(), and a null module result throws NullPointerException.
 */
package com.lorranix.ngtv.di.application;

import config.ConfigStore;
import data.NetworkStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkFactory implements Factory<NetworkStorage> {
    private final AppModule module;
    private final Provider<ConfigStore> configProvider;

    public NetworkFactory(AppModule module, Provider<ConfigStore> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static NetworkFactory create(AppModule module, Provider<ConfigStore> configProvider) {
        return new NetworkFactory(module, configProvider);
    }

    /**
     * Static entry usable without a factory instance; get() delegates here, so the null check
     * applies either way.
     */
    public static NetworkStorage proxyProvideNetwork(AppModule instance, ConfigStore config) {
        return Preconditions.checkNotNull(instance.provideNetworkStorage(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public NetworkStorage get() {
        return proxyProvideNetwork(module, configProvider.get());
    }
}
