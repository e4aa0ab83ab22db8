package com.lorranix.ngtv.di.application;

import config.ConfigStore;
import data.RouteStorage;

/**
 * Supplies a RouteStorage from AppModule and a ConfigStore. Each get() calls provideRouteStorage
 * again with a freshly read config.
 */
public final class RouterFactory implements dc.c_2<RouteStorage> {
    private final AppModule module;
    private final vc.a_2<ConfigStore> configProvider;

    public RouterFactory(AppModule module, vc.a_2<ConfigStore> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static RouterFactory create(AppModule module, vc.a_2<ConfigStore> configProvider) {
        return new RouterFactory(module, configProvider);
    }
    /**
     * Static form that takes the ConfigStore directly instead of a provider.
     */
    public static RouteStorage proxyProvideRouter(AppModule instance, ConfigStore config) {
        return dc.e_2.c(instance.provideRouteStorage(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RouteStorage get() {
        return proxyProvideRouter(module, configProvider.get());
    }
}
