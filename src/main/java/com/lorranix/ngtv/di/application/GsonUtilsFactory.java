/*
 * Builds GsonUtils through NetworkModule.provideGsonUtils from a Context and an AppStorage. Each
 * get() reads both providers and calls the module again. A null result throws
 * NullPointerException.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import json.GsonUtils;
import storage.AppStorage;

public final class GsonUtilsFactory implements Factory<GsonUtils> {
    private final NetworkModule module;
    private final Provider<Context> contextProvider;
    /**
     * Supplies the AppStorage given to the module as its second argument.
     */
    private final Provider<AppStorage> settingsProvider;

    public GsonUtilsFactory(NetworkModule module, Provider<Context> contextProvider, Provider<AppStorage> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static GsonUtilsFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<AppStorage> settingsProvider) {
        return new GsonUtilsFactory(module, contextProvider, settingsProvider);
    }

    /**
     * Named proxyProvideNetworkService, but it calls provideGsonUtils and returns GsonUtils.
     */
    public static GsonUtils proxyProvideNetworkService(NetworkModule instance, Context appContext, AppStorage settings) {
        return Preconditions.checkNotNull(instance.provideGsonUtils(appContext, settings),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public GsonUtils get() {
        return proxyProvideNetworkService(module, contextProvider.get(), settingsProvider.get());
    }
}
