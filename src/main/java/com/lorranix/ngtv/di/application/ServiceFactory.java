package com.lorranix.ngtv.di.application;

import android.content.Context;

import json.GsonUtils;
import storage.AppStorage;

/**
 * Supplies GsonUtils from NetworkModule using a Context and an AppStorage. get() reads both
 * providers on each call and calls provideGsonUtils again.
 */
public final class ServiceFactory implements dc.c_2<GsonUtils> {
    private final NetworkModule module;
    private final vc.a_2<Context> contextProvider;
    private final vc.a_2<AppStorage> settingsProvider;

    public ServiceFactory(NetworkModule module, vc.a_2<Context> contextProvider, vc.a_2<AppStorage> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ServiceFactory create(NetworkModule module, vc.a_2<Context> contextProvider, vc.a_2<AppStorage> settingsProvider) {
        return new ServiceFactory(module, contextProvider, settingsProvider);
    }

    /**
     * Static form for callers holding both values. The method is named for a network service, but
     * it returns GsonUtils.
     */
    public static GsonUtils proxyProvideNetworkService(NetworkModule instance, Context appContext, AppStorage settings) {
        return dc.e_2.c(instance.provideGsonUtils(appContext, settings),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public GsonUtils get() {
        return proxyProvideNetworkService(module, contextProvider.get(), settingsProvider.get());
    }
}
