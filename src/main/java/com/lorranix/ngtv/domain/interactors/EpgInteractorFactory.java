/*
 * Builds an EpgInteractor for dependency injection, taking one instance from each of four injected
 * providers on every get() call. The constructor and create() only keep the providers, so no
 * dependency is resolved until get() runs. Whether repeated get() calls share dependencies depends
 * on how each provider is bound.
 */
package com.lorranix.ngtv.domain.interactors;

import com.lorranix.ngtv.domain.epg.DownloadEpgManager;
import com.lorranix.ngtv.domain.epg.EpgHolder;

import dagger.internal.Factory;

import api.EpgApi;

import schedulers.SchedulerProvider;

import javax.inject.Provider;

public final class EpgInteractorFactory implements Factory<EpgInteractor> {
    private final Provider<EpgApi> apiProvider;

    private final Provider<EpgHolder> epgHolderProvider;

    private final Provider<SchedulerProvider> schedulerProviderProvider;

    private final Provider<DownloadEpgManager> downloadEpgManagerProvider;

    /**
     * Only stores the providers and resolves nothing, so building the factory never triggers
     * creation of any dependency.
     */
    public EpgInteractorFactory(
            Provider<EpgApi> apiProvider,
            Provider<EpgHolder> epgHolderProvider,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<DownloadEpgManager> downloadEpgManagerProvider) {
        this.apiProvider = apiProvider;
        this.epgHolderProvider = epgHolderProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.downloadEpgManagerProvider = downloadEpgManagerProvider;
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static EpgInteractorFactory create(
            Provider<EpgApi> apiProvider,
            Provider<EpgHolder> epgHolderProvider,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<DownloadEpgManager> downloadEpgManagerProvider) {
        return new EpgInteractorFactory(
                apiProvider, epgHolderProvider, schedulerProviderProvider, downloadEpgManagerProvider);
    }

    /**
     * Arguments are passed positionally, so they must stay in the order of EpgInteractor's
     * constructor: api, EPG holder, scheduler provider, download manager.
     */
    @Override
    public EpgInteractor get() {
        return new EpgInteractor(
                apiProvider.get(),
                epgHolderProvider.get(),
                schedulerProviderProvider.get(),
                downloadEpgManagerProvider.get());
    }
}
