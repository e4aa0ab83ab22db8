package app.di.providers;

import com.lorranix.omegatvb2c.domain.repositories.PhoneAuthRepository;

import app.api.PhoneAuthService;
import app.di.inject.InstanceProvider;
import app.di.internal.ProvisionChecks;
import app.di.internal.ProvisionFactory;

import app.schedulers.SchedulerProvider;

/**
 * Supplies a PhoneAuthRepository from providePhoneAuthRepository, using a PhoneAuthService and a
 * SchedulerProvider fetched on every get().
 */
public final class ProvideGatewayFactory implements ProvisionFactory<PhoneAuthRepository> {
    private final ApiServicesModule module;

    /**
     * Yields the PhoneAuthService argument.
     */
    private final InstanceProvider<PhoneAuthService> localStoreProvider;

    /**
     * Yields the SchedulerProvider argument.
     */
    private final InstanceProvider<SchedulerProvider> coreProvider;

    public ProvideGatewayFactory(ApiServicesModule module, InstanceProvider<PhoneAuthService> localStoreProvider, InstanceProvider<SchedulerProvider> coreProvider) {
        this.module = module;
        this.localStoreProvider = localStoreProvider;
        this.coreProvider = coreProvider;
    }

    @Override
    public PhoneAuthRepository get() {
        return proxyProvideGateway(module, localStoreProvider.get(), coreProvider.get());
    }

    public static ProvideGatewayFactory create(ApiServicesModule module, InstanceProvider<PhoneAuthService> localStoreProvider, InstanceProvider<SchedulerProvider> coreProvider) {
        return new ProvideGatewayFactory(module, localStoreProvider, coreProvider);
    }

    public static PhoneAuthRepository proxyProvideGateway(ApiServicesModule instance, PhoneAuthService localStoreService, SchedulerProvider schedulerProvider) {
        return ProvisionChecks.checkNotNull(instance.providePhoneAuthRepository(localStoreService, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
