/*
 * Adapts ApiServicesModule.provideAuthRepository to Dagger's Factory interface. create wraps the
 * module and the two providers. Each get() pulls one value from each provider and passes them,
 * with the module, to the static proxyProvideAccountRepository, which calls the module method and
 * rejects a null result. The static method can also be called directly when the arguments are
 * already at hand.
 */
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
    private final Provider<AuthB2CService> authServiceProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    public ProvideAccountRepositoryFactory(ApiServicesModule module, Provider<AuthB2CService> authServiceProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.authServiceProvider = authServiceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public AuthRepository get() {
        return proxyProvideAccountRepository(module, authServiceProvider.get(), schedulerProvider.get());
    }

    public static ProvideAccountRepositoryFactory create(ApiServicesModule module, Provider<AuthB2CService> authServiceProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new ProvideAccountRepositoryFactory(module, authServiceProvider, schedulerProvider);
    }

    public static AuthRepository proxyProvideAccountRepository(ApiServicesModule instance, AuthB2CService authService, SchedulerProvider schedulerProvider) {
        // checkNotNull throws a NullPointerException carrying this message when
        // provideAuthRepository returns null. Otherwise the repository is returned unchanged.
        return Preconditions.checkNotNull(instance.provideAuthRepository(authService, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
