/*
 * Produces ParentalStorage from a ConfigStore through AppModule.provideParentalStorage. Each get()
 * reads the config provider and calls the module again, with a null result rejected by
 * NullPointerException.
 */
package com.lorranix.ngtv.di.application;

import config.ConfigStore;
import storage.ParentalStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ParentalStorageFactory implements Factory<ParentalStorage> {
    private final AppModule module;
    private final Provider<ConfigStore> configProvider;

    public ParentalStorageFactory(AppModule module, Provider<ConfigStore> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static ParentalStorageFactory create(AppModule module, Provider<ConfigStore> configProvider) {
        return new ParentalStorageFactory(module, configProvider);
    }

    /**
     * Named proxyProvideStorage; it calls provideParentalStorage specifically.
     */
    public static ParentalStorage proxyProvideStorage(AppModule instance, ConfigStore config) {
        return Preconditions.checkNotNull(instance.provideParentalStorage(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ParentalStorage get() {
        return proxyProvideStorage(module, configProvider.get());
    }
}
