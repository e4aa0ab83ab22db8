package com.lorranix.ngtv.di.application;

import android.content.Context;

import config.ConfigStore;

/**
 * Supplies a ConfigStore from AppModule given a Context. ConfigStore is an input of the
 * DataSource, Router, Storage, Session, Cache and Network factories.
 */
public final class ConfigFactory implements dc.c_2<ConfigStore> {
    private final AppModule module;
    private final vc.a_2<Context> contextProvider;

    public ConfigFactory(AppModule module, vc.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ConfigFactory create(AppModule module, vc.a_2<Context> contextProvider) {
        return new ConfigFactory(module, contextProvider);
    }

    /**
     * Static form for callers that already hold the Context.
     */
    public static ConfigStore proxyProvideConfig(AppModule instance, Context appContext) {
        return dc.e_2.c(instance.provideConfigStore(appContext), "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public ConfigStore get() {
        return proxyProvideConfig(module, contextProvider.get());
    }
}
