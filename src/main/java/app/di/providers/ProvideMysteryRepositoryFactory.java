/*
 * Builds a MysteryRepository by calling the module's provideMysteryRepository with a
 * MysteryService and a SchedulerProvider. Each get() asks both providers again and calls the
 * module again. Whether instances are shared therefore depends on those providers and on the
 * module.
 */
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
    /**
     * The module whose provideMysteryRepository does the actual construction.
     */
    private final ApiServicesModule module;

    /**
     * Yields the MysteryService argument.
     */
    private final Provider<MysteryService> mysteryServiceProvider;

    /**
     * Yields the SchedulerProvider argument.
     */
    private final Provider<SchedulerProvider> schedulerProvider;

    public ProvideMysteryRepositoryFactory(ApiServicesModule module, Provider<MysteryService> mysteryServiceProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.mysteryServiceProvider = mysteryServiceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public MysteryRepository get() {
        return proxyProvideMysteryRepository(module, mysteryServiceProvider.get(), schedulerProvider.get());
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static ProvideMysteryRepositoryFactory create(ApiServicesModule module, Provider<MysteryService> mysteryServiceProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new ProvideMysteryRepositoryFactory(module, mysteryServiceProvider, schedulerProvider);
    }

    /**
     * The module's result is checked for null, so a null fails here with a NullPointerException
     * instead of reaching the injection site.
     */
    public static MysteryRepository proxyProvideMysteryRepository(ApiServicesModule instance, MysteryService mysteryService, SchedulerProvider schedulerProvider) {
        return Preconditions.checkNotNull(instance.provideMysteryRepository(mysteryService, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
