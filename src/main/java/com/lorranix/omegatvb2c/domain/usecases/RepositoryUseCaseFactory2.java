package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.SubscriptionRepository;

import javax.inject.Provider;

/**
 * Builds a PaymentMethodUseCase from a SubscriptionRepository.
 */
public final class RepositoryUseCaseFactory2 implements dagger.internal.Factory<PaymentMethodUseCase> {
  private final Provider<SubscriptionRepository> repositoryProvider;

  public RepositoryUseCaseFactory2(Provider<SubscriptionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static RepositoryUseCaseFactory2 create(
      Provider<SubscriptionRepository> repositoryProvider) {
    return new RepositoryUseCaseFactory2(repositoryProvider);
  }

  @Override
  public PaymentMethodUseCase get() {
    // Each call makes a new use case, and the repository is fetched from its provider at that
    // moment.
    return new PaymentMethodUseCase(repositoryProvider.get());
  }
}
