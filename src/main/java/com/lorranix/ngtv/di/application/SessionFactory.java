package com.lorranix.ngtv.di.application;

import config.ConfigStore;
import data.SessionStorage;

/**
 * Supplies a SessionStorage from AppModule and a ConfigStore. No instance is kept, so each get()
 * calls provideSessionStorage again.
 */
public final class SessionFactory implements dc.c_2<SessionStorage> {
    private final AppModule module;
    private final vc.a_2<ConfigStore> configProvider;

    public SessionFactory(AppModule module, vc.a_2<ConfigStore> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static SessionFactory create(AppModule module, vc.a_2<ConfigStore> configProvider) {
        return new SessionFactory(module, configProvider);
    }

    /**
     * Static form that takes the ConfigStore directly instead of a provider.
     */
    public static SessionStorage proxyProvideSession(AppModule instance, ConfigStore config) {
        return dc.e_2.c(instance.provideSessionStorage(config), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SessionStorage get() {
        return proxyProvideSession(module, configProvider.get());
    }
}
