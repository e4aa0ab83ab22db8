package app.di.providers;

import com.lorranix.omegatvb2c.domain.repositories.AuthRepository;

import api.AuthB2CService;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

import schedulers.SchedulerProvider;

/**
 * Supplies an AuthRepository from provideAuthRepository, using an AuthB2CService and a
 * SchedulerProvider taken fresh on each get().
 */
public final class ProvideAccountRepositoryFactory implements Factory<AuthRepository> {
    private final ApiServicesModule module;

    /**
     * Yields the AuthB2CService argument.
     */
    private final Provider<AuthB2CService> repositoryProvider;

    /**
     * Yields the SchedulerProvider argument.
     */
    private final Provider<SchedulerProvider> apiProvider;

    public ProvideAccountRepositoryFactory(ApiServicesModule module, Provider<AuthB2CService> repositoryProvider, Provider<SchedulerProvider> apiProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public AuthRepository get() {
        return proxyProvideAccountRepository(module, repositoryProvider.get(), apiProvider.get());
    }

    public static ProvideAccountRepositoryFactory create(ApiServicesModule module, Provider<AuthB2CService> repositoryProvider, Provider<SchedulerProvider> apiProvider) {
        return new ProvideAccountRepositoryFactory(module, repositoryProvider, apiProvider);
    }

    public static AuthRepository proxyProvideAccountRepository(ApiServicesModule instance, AuthB2CService authService, SchedulerProvider schedulerProvider) {
        return Preconditions.checkNotNull(instance.provideAuthRepository(authService, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
