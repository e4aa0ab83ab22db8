/*
 * Wires ApiServicesModule.providePhoneAuthMethod into a Dagger Factory. create stores the module
 * and three providers. get() resolves a MysteryRepository, an AuthRepository and a
 * B2CSessionManager in that order and passes them to the static proxyProvidePhoneAuthMethod, which
 * calls the module and throws if it returns null.
 */
package app.di.providers;

import com.lorranix.omegatvb2c.PhoneAuthMethod;
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository;
import com.lorranix.omegatvb2c.domain.repositories.MysteryRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.session.B2CSessionManager;

/**
 * Supplies a PhoneAuthMethod composed of a MysteryRepository, an AuthRepository and a
 * B2CSessionManager.
 */
public final class ProvidePhoneAuthMethodFactory implements Factory<PhoneAuthMethod> {
    private final ApiServicesModule module;

    /**
     * Two repository providers are held. They differ in type, so swapping them would not compile.
     */
    private final Provider<MysteryRepository> mysteryRepositoryProvider;

    private final Provider<AuthRepository> repositoryProvider;

    private final Provider<B2CSessionManager> sessionManagerProvider;

    public ProvidePhoneAuthMethodFactory(ApiServicesModule module, Provider<MysteryRepository> mysteryRepositoryProvider, Provider<AuthRepository> repositoryProvider, Provider<B2CSessionManager> sessionManagerProvider) {
        this.module = module;
        this.mysteryRepositoryProvider = mysteryRepositoryProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public PhoneAuthMethod get() {
        // Each get() resolves all three dependencies again through their providers. Whether the
        // providers return shared objects depends on them, not on this class.
        return proxyProvidePhoneAuthMethod(module, mysteryRepositoryProvider.get(), repositoryProvider.get(), sessionManagerProvider.get());
    }

    public static ProvidePhoneAuthMethodFactory create(ApiServicesModule module, Provider<MysteryRepository> mysteryRepositoryProvider, Provider<AuthRepository> repositoryProvider, Provider<B2CSessionManager> sessionManagerProvider) {
        return new ProvidePhoneAuthMethodFactory(module, mysteryRepositoryProvider, repositoryProvider, sessionManagerProvider);
    }

    public static PhoneAuthMethod proxyProvidePhoneAuthMethod(ApiServicesModule instance, MysteryRepository mysteryRepository, AuthRepository repository, B2CSessionManager sessionManager) {
        // A null from providePhoneAuthMethod is rejected with a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(instance.providePhoneAuthMethod(mysteryRepository, repository, sessionManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
