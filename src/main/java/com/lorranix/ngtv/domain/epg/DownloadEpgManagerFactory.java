/*
 * Dagger factory for DownloadEpgManager: it holds providers for the EpgStore and the
 * SourceContract.SourceConfig the manager is built from, and takes them through the constructor or
 * the static create helper.
 */
package com.lorranix.ngtv.domain.epg;

import com.lorranix.ngtv.contracts.SourceContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import navigation.EpgStore;

public final class DownloadEpgManagerFactory implements Factory<DownloadEpgManager> {
    private final Provider<EpgStore> storageProvider;
    private final Provider<SourceContract.SourceConfig> sourceProvider;

    public DownloadEpgManagerFactory(Provider<EpgStore> storageProvider, Provider<SourceContract.SourceConfig> sourceProvider) {
        this.storageProvider = storageProvider;
        this.sourceProvider = sourceProvider;
    }

    public static DownloadEpgManagerFactory create(Provider<EpgStore> storageProvider, Provider<SourceContract.SourceConfig> sourceProvider) {
        return new DownloadEpgManagerFactory(storageProvider, sourceProvider);
    }

    @Override
    public DownloadEpgManager get() {
        // Pulls one value from each provider per call and builds a new manager; the factory keeps
        // no instance between calls.
        return new DownloadEpgManager(storageProvider.get(), sourceProvider.get());
    }
}
