/*
 * Produces a DataSource from a ConfigStore through AppModule.provideDataSource. Each get() reads
 * the config provider and calls the module again, and a null result throws NullPointerException.
 */
package com.lorranix.ngtv.di.application;

import config.ConfigStore;
import data.DataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataSourceFactory implements Factory<DataSource> {
    private final AppModule module;
    private final Provider<ConfigStore> configProvider;

    public DataSourceFactory(AppModule module, Provider<ConfigStore> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static DataSourceFactory create(AppModule module, Provider<ConfigStore> configProvider) {
        return new DataSourceFactory(module, configProvider);
    }

    /**
     * Static entry that a component can call without an instance; get() uses it too.
     */
    public static DataSource proxyProvideDataSource(AppModule instance, ConfigStore config) {
        return Preconditions.checkNotNull(instance.provideDataSource(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public DataSource get() {
        return proxyProvideDataSource(module, configProvider.get());
    }
}
