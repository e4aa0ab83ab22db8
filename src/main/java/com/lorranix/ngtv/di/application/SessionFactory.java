/*
 * Produces SessionStorage from a ConfigStore through AppModule.provideSessionStorage. Each get()
 * reads the config provider and calls the module again, and a null result throws
 * NullPointerException.
 */
package com.lorranix.ngtv.di.application;

import config.ConfigStore;
import app.session.SessionStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionFactory implements Factory<SessionStorage> {
    private final AppModule module;
    private final Provider<ConfigStore> configProvider;

    public SessionFactory(AppModule module, Provider<ConfigStore> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static SessionFactory create(AppModule module, Provider<ConfigStore> configProvider) {
        return new SessionFactory(module, configProvider);
    }

    /**
     * Static entry that a component can call without an instance; get() delegates here as well.
     */
    public static SessionStorage proxyProvideSession(AppModule instance, ConfigStore config) {
        return Preconditions.checkNotNull(instance.provideSessionStorage(config), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SessionStorage get() {
        return proxyProvideSession(module, configProvider.get());
    }
}
