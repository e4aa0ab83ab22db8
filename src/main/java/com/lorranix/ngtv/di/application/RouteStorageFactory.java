/*
 * Produces RouteStorage from a ConfigStore through AppModule.provideRouteStorage. EpgStoreFactory
 * takes a Provider<RouteStorage> as one of its inputs. A null module result throws
 * NullPointerException.
 */
package com.lorranix.ngtv.di.application;

import config.ConfigStore;
import data.RouteStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RouteStorageFactory implements Factory<RouteStorage> {
    private final AppModule module;
    private final Provider<ConfigStore> configProvider;

    public RouteStorageFactory(AppModule module, Provider<ConfigStore> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static RouteStorageFactory create(AppModule module, Provider<ConfigStore> configProvider) {
        return new RouteStorageFactory(module, configProvider);
    }
    /**
     * Named proxyProvideRouter, but it calls provideRouteStorage and returns RouteStorage.
     */
    public static RouteStorage proxyProvideRouter(AppModule instance, ConfigStore config) {
        return Preconditions.checkNotNull(instance.provideRouteStorage(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RouteStorage get() {
        return proxyProvideRouter(module, configProvider.get());
    }
}
