package com.lorranix.ngtv.di.application;

import config.ConfigStore;
import data.DataSource;

/**
 * Builds a DataSource from a ConfigStore. Every get() reads configProvider and calls
 * provideDataSource again, holding no result between calls.
 */
public final class DataSourceFactory implements dc.c_2<DataSource> {
    private final AppModule module;
    private final vc.a_2<ConfigStore> configProvider;

    public DataSourceFactory(AppModule module, vc.a_2<ConfigStore> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static DataSourceFactory create(AppModule module, vc.a_2<ConfigStore> configProvider) {
        return new DataSourceFactory(module, configProvider);
    }

    /**
     * Static form that takes the ConfigStore directly instead of a provider.
     */
    public static DataSource proxyProvideDataSource(AppModule instance, ConfigStore config) {
        return dc.e_2.c(instance.provideDataSource(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public DataSource get() {
        return proxyProvideDataSource(module, configProvider.get());
    }
}
