/*
 * Adapts SettingsModule.provideAppStorage to Dagger's Factory contract. It feeds the module the
 * Context from contextProvider and rejects a null result with NullPointerException.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import storage.AppStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Uses SettingsModule, not AppModule. The AppStorage it yields is an input of
 * EpgStoreFactory and GsonUtilsFactory, and each get() builds it again.
 */
public final class SettingsFactory implements Factory<AppStorage> {
    /**
     * The only module here that is not AppModule, HttpModule or NetworkModule, so changes to its
     * provider method land in SettingsModule.
     */
    private final SettingsModule settingsModule;
    private final Provider<Context> contextProvider;

    public SettingsFactory(SettingsModule settingsModule, Provider<Context> contextProvider) {
        this.settingsModule = settingsModule;
        this.contextProvider = contextProvider;
    }

    public static SettingsFactory create(SettingsModule settingsModule, Provider<Context> contextProvider) {
        return new SettingsFactory(settingsModule, contextProvider);
    }

    /**
     * Named proxyProvideSettings; it calls provideAppStorage with the given Context.
     */
    public static AppStorage proxyProvideSettings(SettingsModule instance, Context appContext) {
        return Preconditions.checkNotNull(instance.provideAppStorage(appContext),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppStorage get() {
        return proxyProvideSettings(settingsModule, contextProvider.get());
    }

}
