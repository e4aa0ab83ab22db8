package app.di.providers;

import com.lorranix.omegatvb2c.domain.repositories.MysteryRepository;

import api.MysteryService;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

import schedulers.SchedulerProvider;

/**
 * Supplies a MysteryRepository from provideMysteryRepository, using a MysteryService and a
 * SchedulerProvider fetched on every get().
 */
public final class ProvideMysteryRepositoryFactory implements Factory<MysteryRepository> {
    private final ApiServicesModule module;

    /**
     * Yields the MysteryService argument.
     */
    private final Provider<MysteryService> localStoreProvider;

    /**
     * Yields the SchedulerProvider argument.
     */
    private final Provider<SchedulerProvider> coreProvider;

    public ProvideMysteryRepositoryFactory(ApiServicesModule module, Provider<MysteryService> localStoreProvider, Provider<SchedulerProvider> coreProvider) {
        this.module = module;
        this.localStoreProvider = localStoreProvider;
        this.coreProvider = coreProvider;
    }

    @Override
    public MysteryRepository get() {
        return proxyProvideMysteryRepository(module, localStoreProvider.get(), coreProvider.get());
    }

    public static ProvideMysteryRepositoryFactory create(ApiServicesModule module, Provider<MysteryService> localStoreProvider, Provider<SchedulerProvider> coreProvider) {
        return new ProvideMysteryRepositoryFactory(module, localStoreProvider, coreProvider);
    }

    public static MysteryRepository proxyProvideMysteryRepository(ApiServicesModule instance, MysteryService localStoreService, SchedulerProvider schedulerProvider) {
        return Preconditions.checkNotNull(instance.provideMysteryRepository(localStoreService, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
