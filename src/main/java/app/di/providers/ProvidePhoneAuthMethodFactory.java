package app.di.providers;

import com.lorranix.omegatvb2c.PhoneAuthMethod;
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository;
import com.lorranix.omegatvb2c.domain.repositories.MysteryRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.session.SessionManager2;

/**
 * Supplies a PhoneAuthMethod composed of a MysteryRepository, an AuthRepository and a
 * SessionManager2.
 */
public final class ProvidePhoneAuthMethodFactory implements Factory<PhoneAuthMethod> {
    private final ApiServicesModule module;

    private final Provider<MysteryRepository> gatewayProvider;

    private final Provider<AuthRepository> repositoryProvider;

    private final Provider<SessionManager2> tokenProvider;

    public ProvidePhoneAuthMethodFactory(ApiServicesModule module, Provider<MysteryRepository> gatewayProvider, Provider<AuthRepository> repositoryProvider, Provider<SessionManager2> tokenProvider) {
        this.module = module;
        this.gatewayProvider = gatewayProvider;
        this.repositoryProvider = repositoryProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public PhoneAuthMethod get() {
        // All three providers are asked on every get(). Each may in turn rebuild its own
        // dependency chain unless that provider reuses instances.
        return proxyProvidePhoneAuthMethod(module, gatewayProvider.get(), repositoryProvider.get(), tokenProvider.get());
    }

    public static ProvidePhoneAuthMethodFactory create(ApiServicesModule module, Provider<MysteryRepository> gatewayProvider, Provider<AuthRepository> repositoryProvider, Provider<SessionManager2> tokenProvider) {
        return new ProvidePhoneAuthMethodFactory(module, gatewayProvider, repositoryProvider, tokenProvider);
    }

    public static PhoneAuthMethod proxyProvidePhoneAuthMethod(ApiServicesModule instance, MysteryRepository gateway, AuthRepository repository, SessionManager2 tokenManager) {
        return Preconditions.checkNotNull(instance.providePhoneAuthMethod(gateway, repository, tokenManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
