package app.di.providers;

import com.lorranix.omegatvb2c.domain.repositories.AuthRepository;

import app.api.AuthB2cService;
import app.di.inject.InstanceProvider;
import app.di.internal.ProvisionChecks;
import app.di.internal.ProvisionFactory;

import app.schedulers.SchedulerProvider;

/**
 * Supplies an AuthRepository from provideAuthRepository, using an AuthB2cService and a
 * SchedulerProvider taken fresh on each get().
 */
public final class ProvideAccountRepositoryFactory implements ProvisionFactory<AuthRepository> {
    private final ApiServicesModule module;

    /**
     * Yields the AuthB2cService argument.
     */
    private final InstanceProvider<AuthB2cService> repositoryProvider;

    /**
     * Yields the SchedulerProvider argument.
     */
    private final InstanceProvider<SchedulerProvider> apiProvider;

    public ProvideAccountRepositoryFactory(ApiServicesModule module, InstanceProvider<AuthB2cService> repositoryProvider, InstanceProvider<SchedulerProvider> apiProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public AuthRepository get() {
        return proxyProvideAccountRepository(module, repositoryProvider.get(), apiProvider.get());
    }

    public static ProvideAccountRepositoryFactory create(ApiServicesModule module, InstanceProvider<AuthB2cService> repositoryProvider, InstanceProvider<SchedulerProvider> apiProvider) {
        return new ProvideAccountRepositoryFactory(module, repositoryProvider, apiProvider);
    }

    public static AuthRepository proxyProvideAccountRepository(ApiServicesModule instance, AuthB2cService authService, SchedulerProvider schedulerProvider) {
        return ProvisionChecks.checkNotNull(instance.provideAuthRepository(authService, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
