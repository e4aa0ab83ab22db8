/*
 * Builds AppAnalytics through ExtraAppModule.provideAppAnalytics from three injected inputs: the
 * Context, the ConfigStore and the AppData. Each get() pulls a fresh value from every provider and
 * calls the module again. Nothing is cached here, and a null result from the module fails with
 * NullPointerException.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.ngtv.AppData;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;

import config.ConfigStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppAnalyticsFactory implements Factory<AppAnalytics> {
    private final ExtraAppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ConfigStore> configProvider;
    private final Provider<AppData> appDataProvider;

    public AppAnalyticsFactory(ExtraAppModule module, Provider<Context> contextProvider, Provider<ConfigStore> configProvider, Provider<AppData> appDataProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.appDataProvider = appDataProvider;
    }

    public static AppAnalyticsFactory create(ExtraAppModule module, Provider<Context> contextProvider, Provider<ConfigStore> configProvider, Provider<AppData> appDataProvider) {
        return new AppAnalyticsFactory(module, contextProvider, configProvider, appDataProvider);
    }

    /**
     * The argument order must follow the module method: context first, then ConfigStore, then
     * AppData.
     */
    public static AppAnalytics proxyProvideAppAnalytics(ExtraAppModule instance, Context appContext, ConfigStore config, AppData appData) {
        return Preconditions.checkNotNull(instance.provideAppAnalytics(appContext, config, appData),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public AppAnalytics get() {
        // Providers are read left to right, so context, config and appData are each resolved once
        // per call, before the module runs.
        return proxyProvideAppAnalytics(module, contextProvider.get(), configProvider.get(), appDataProvider.get());
    }
}
