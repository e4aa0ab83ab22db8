package com.lorranix.ngtv.di.application;

import android.content.Context;

import storage.AppStorage;

/**
 * Uses SettingsModule, not AppModule. The AppStorage it yields is an input of
 * ServiceBindingFactory and ServiceFactory, and each get() builds it again.
 */
public final class SettingsFactory implements dc.c_2<AppStorage> {
    private final SettingsModule settingsModule;
    private final vc.a_2<Context> contextProvider;

    public SettingsFactory(SettingsModule settingsModule, vc.a_2<Context> contextProvider) {
        this.settingsModule = settingsModule;
        this.contextProvider = contextProvider;
    }

    public static SettingsFactory create(SettingsModule settingsModule, vc.a_2<Context> contextProvider) {
        return new SettingsFactory(settingsModule, contextProvider);
    }

    /**
     * Static form that takes the Context directly instead of a provider.
     */
    public static AppStorage proxyProvideSettings(SettingsModule instance, Context appContext) {
        return dc.e_2.c(instance.provideAppStorage(appContext),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppStorage get() {
        return proxyProvideSettings(settingsModule, contextProvider.get());
    }

}
