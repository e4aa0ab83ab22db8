package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.ngtv.AppData;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;

import config.ConfigStore;

/**
 * Supplies AppAnalytics from ExtraAppModule using three providers. They are read in the order
 * context, config, appData, which is also the argument order of provideAppAnalytics.
 */
public final class AppAnalyticsFactory implements dc.c_2<AppAnalytics> {
    private final ExtraAppModule module;
    private final vc.a_2<Context> contextProvider;
    private final vc.a_2<ConfigStore> configProvider;
    private final vc.a_2<AppData> appConfigProvider;

    public AppAnalyticsFactory(ExtraAppModule module, vc.a_2<Context> contextProvider, vc.a_2<ConfigStore> configProvider, vc.a_2<AppData> appConfigProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.appConfigProvider = appConfigProvider;
    }

    public static AppAnalyticsFactory create(ExtraAppModule module, vc.a_2<Context> contextProvider, vc.a_2<ConfigStore> configProvider, vc.a_2<AppData> appConfigProvider) {
        return new AppAnalyticsFactory(module, contextProvider, configProvider, appConfigProvider);
    }

    /**
     * Direct entry for callers that already hold all three values. The arguments must keep the
     * same order as the module method.
     */
    public static AppAnalytics proxyProvideAppAnalytics(ExtraAppModule instance, Context appContext, ConfigStore config, AppData appData) {
        return dc.e_2.c(instance.provideAppAnalytics(appContext, config, appData),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public AppAnalytics get() {
        // Each provider is asked once per call, and nothing is reused across calls.
        return proxyProvideAppAnalytics(module, contextProvider.get(), configProvider.get(), appConfigProvider.get());
    }
}
