package com.lorranix.ngtv.di.application;

import config.ConfigStore;
import data.CacheStorage;

/**
 * Supplies a CacheStorage from AppModule and a ConfigStore. Each get() reads configProvider and
 * calls provideCacheStorage again, keeping nothing.
 */
public final class CacheFactory implements dc.c_2<CacheStorage> {
    private final AppModule module;
    private final vc.a_2<ConfigStore> configProvider;

    public CacheFactory(AppModule module, vc.a_2<ConfigStore> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static CacheFactory create(AppModule module, vc.a_2<ConfigStore> configProvider) {
        return new CacheFactory(module, configProvider);
    }

    /**
     * Static form that takes the ConfigStore directly instead of a provider.
     */
    public static CacheStorage proxyProvideCache(AppModule instance, ConfigStore config) {
        return dc.e_2.c(instance.provideCacheStorage(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public CacheStorage get() {
        return proxyProvideCache(module, configProvider.get());
    }
}
