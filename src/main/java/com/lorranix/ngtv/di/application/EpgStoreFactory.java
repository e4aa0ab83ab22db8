/*
 * Assembles the EpgStore from five injected inputs: a Context, a RouteStorage, a
 * DeviceConfigHolder, an AuthConfig and an AppStorage. These are passed through
 * AppModule.provideEpgStore. Each get() resolves all five providers afresh, in a fixed order,
 * before the module runs. Nothing is cached here, and a null result throws NullPointerException.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.common.device.DeviceConfigHolder;
import com.lorranix.core.AuthConfig;

import data.RouteStorage;
import epg.EpgStore;
import storage.AppStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EpgStoreFactory implements Factory<EpgStore> {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    /**
     * Despite its name, this supplies a RouteStorage.
     */
    private final Provider<RouteStorage> dataSourceProvider;
    private final Provider<DeviceConfigHolder> deviceConfigProvider;
    /**
     * Despite its name, this supplies an AuthConfig.
     */
    private final Provider<AuthConfig> coreProvider;
    private final Provider<AppStorage> settingsProvider;

    public EpgStoreFactory(AppModule module, Provider<Context> contextProvider, Provider<RouteStorage> dataSourceProvider, Provider<DeviceConfigHolder> deviceConfigProvider, Provider<AuthConfig> coreProvider, Provider<AppStorage> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.deviceConfigProvider = deviceConfigProvider;
        this.coreProvider = coreProvider;
        this.settingsProvider = settingsProvider;
    }

    public static EpgStoreFactory create(AppModule module, Provider<Context> contextProvider, Provider<RouteStorage> dataSourceProvider, Provider<DeviceConfigHolder> deviceConfigProvider, Provider<AuthConfig> coreProvider, Provider<AppStorage> settingsProvider) {
        return new EpgStoreFactory(module, contextProvider, dataSourceProvider, deviceConfigProvider, coreProvider, settingsProvider);
    }

    /**
     * Named proxyProvideServiceBinding, but it calls provideEpgStore. The argument order must
     * match that method: context, RouteStorage, DeviceConfigHolder, AuthConfig, AppStorage.
     */
    public static EpgStore proxyProvideServiceBinding(AppModule instance, Context appContext, RouteStorage dataSource, DeviceConfigHolder deviceConfig, AuthConfig core, AppStorage settings) {
        return Preconditions.checkNotNull(instance.provideEpgStore(appContext, dataSource, deviceConfig, core, settings),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public EpgStore get() {
        // Providers are read in argument order, so any side effect of resolving one happens before
        // the next is read.
        return proxyProvideServiceBinding(module,
                contextProvider.get(),
                dataSourceProvider.get(),
                deviceConfigProvider.get(),
                coreProvider.get(),
                settingsProvider.get());
    }
}
