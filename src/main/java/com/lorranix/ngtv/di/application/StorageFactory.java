package com.lorranix.ngtv.di.application;

import config.ConfigStore;
import data.ParentalStorage;

/**
 * Supplies a ParentalStorage from AppModule and a ConfigStore. Each get() reads configProvider and
 * calls provideParentalStorage anew.
 */
public final class StorageFactory implements dc.c_2<ParentalStorage> {
    private final AppModule module;
    private final vc.a_2<ConfigStore> configProvider;

    public StorageFactory(AppModule module, vc.a_2<ConfigStore> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static StorageFactory create(AppModule module, vc.a_2<ConfigStore> configProvider) {
        return new StorageFactory(module, configProvider);
    }

    /**
     * Static form that takes the ConfigStore directly instead of a provider.
     */
    public static ParentalStorage proxyProvideStorage(AppModule instance, ConfigStore config) {
        return dc.e_2.c(instance.provideParentalStorage(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ParentalStorage get() {
        return proxyProvideStorage(module, configProvider.get());
    }
}
