package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.common.device.DeviceConfigHolder;
import com.lorranix.core.AuthConfig;

import data.RouteStorage;
import epg.EpgStore;
import storage.AppStorage;

/**
 * Supplies an EpgStore from AppModule and five providers. Field names differ from their types:
 * dataSourceProvider holds RouteStorage, coreProvider holds AuthConfig, and settingsProvider holds
 * AppStorage.
 */
public final class ServiceBindingFactory implements dc.c_2<EpgStore> {
    private final AppModule module;
    private final vc.a_2<Context> contextProvider;
    private final vc.a_2<RouteStorage> dataSourceProvider;
    private final vc.a_2<DeviceConfigHolder> deviceConfigProvider;
    private final vc.a_2<AuthConfig> coreProvider;
    private final vc.a_2<AppStorage> settingsProvider;

    public ServiceBindingFactory(AppModule module, vc.a_2<Context> contextProvider, vc.a_2<RouteStorage> dataSourceProvider, vc.a_2<DeviceConfigHolder> deviceConfigProvider, vc.a_2<AuthConfig> coreProvider, vc.a_2<AppStorage> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.deviceConfigProvider = deviceConfigProvider;
        this.coreProvider = coreProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ServiceBindingFactory create(AppModule module, vc.a_2<Context> contextProvider, vc.a_2<RouteStorage> dataSourceProvider, vc.a_2<DeviceConfigHolder> deviceConfigProvider, vc.a_2<AuthConfig> coreProvider, vc.a_2<AppStorage> settingsProvider) {
        return new ServiceBindingFactory(module, contextProvider, dataSourceProvider, deviceConfigProvider, coreProvider, settingsProvider);
    }

    /**
     * The argument order is Context, RouteStorage, DeviceConfigHolder, AuthConfig, AppStorage,
     * matching provideEpgStore. Keep the two in step when changing either.
     */
    public static EpgStore proxyProvideServiceBinding(AppModule instance, Context appContext, RouteStorage dataSource, DeviceConfigHolder deviceConfig, AuthConfig core, AppStorage settings) {
        return dc.e_2.c(instance.provideEpgStore(appContext, dataSource, deviceConfig, core, settings),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public EpgStore get() {
        // All five providers are read on every call, in parameter order, before the module method
        // runs. Nothing is kept between calls.
        return proxyProvideServiceBinding(module,
                contextProvider.get(),
                dataSourceProvider.get(),
                deviceConfigProvider.get(),
                coreProvider.get(),
                settingsProvider.get());
    }
}
