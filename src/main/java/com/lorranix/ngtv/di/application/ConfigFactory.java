/*
 * Builds the ConfigStore from a Context through AppModule.provideConfigStore. Several factories
 * here take a Provider<ConfigStore>, so this is the upstream step for them. Null results throw
 * NullPointerException.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import config.ConfigStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigFactory implements Factory<ConfigStore> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public ConfigFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ConfigFactory create(AppModule module, Provider<Context> contextProvider) {
        return new ConfigFactory(module, contextProvider);
    }

    public static ConfigStore proxyProvideConfig(AppModule instance, Context appContext) {
        return Preconditions.checkNotNull(instance.provideConfigStore(appContext), "Cannot return null from a non-@Nullable @Provides method");
    }


    /**
     * Reads the Context once per call and calls the module again; nothing is held between calls.
     */
    @Override
    public ConfigStore get() {
        return proxyProvideConfig(module, contextProvider.get());
    }
}
