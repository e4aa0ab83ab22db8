/*
 * Produces CacheStorage from a ConfigStore through AppModule.provideCacheStorage. The config is
 * read from its provider each time get() runs, and a null module result throws
 * NullPointerException.
 */
package com.lorranix.ngtv.di.application;

import config.ConfigStore;
import data.CacheStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheFactory implements Factory<CacheStorage> {
    private final AppModule module;
    private final Provider<ConfigStore> configProvider;

    public CacheFactory(AppModule module, Provider<ConfigStore> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static CacheFactory create(AppModule module, Provider<ConfigStore> configProvider) {
        return new CacheFactory(module, configProvider);
    }

    /**
     * Named proxyProvideCache but calls provideCacheStorage, so a rename on the module side must
     * be mirrored here.
     */
    public static CacheStorage proxyProvideCache(AppModule instance, ConfigStore config) {
        return Preconditions.checkNotNull(instance.provideCacheStorage(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public CacheStorage get() {
        return proxyProvideCache(module, configProvider.get());
    }
}
