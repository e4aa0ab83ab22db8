/*
 * Supplies the channel selector presenter for Dagger by handing a module method the current
 * ChannelInteractor, SchedulerProvider and AppAnalytics taken from their providers. On every call,
 * get() reads each provider anew and passes the values to the static provide method, which calls
 * the module and rejects a null result. Whether repeated get() calls yield the same presenter
 * depends only on the module and the providers.
 */
package com.lorranix.ngtv.ui.selector;

import com.lorranix.ngtv.domain.analytics.AppAnalytics;

import interactors.ChannelInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedulers.SchedulerProvider;

public final class SelectorOfChannelPresenter_Factory implements Factory<SelectorOfChannelContract.Presenter> {
  private final SelectorOfChannelModule module;

  private final Provider<ChannelInteractor> interactorProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<AppAnalytics> analyticsProvider;

  public SelectorOfChannelPresenter_Factory(SelectorOfChannelModule module,
      Provider<ChannelInteractor> interactorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<AppAnalytics> analyticsProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SelectorOfChannelContract.Presenter get() {
    // The providers are read in argument order on each call, and nothing here caches the
    // presenter.
    return provideSelectorOfChannelPresenter(module, interactorProvider.get(), schedulerProviderProvider.get(), analyticsProvider.get());
  }

  public static SelectorOfChannelPresenter_Factory create(SelectorOfChannelModule module,
      Provider<ChannelInteractor> interactorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<AppAnalytics> analyticsProvider) {
    return new SelectorOfChannelPresenter_Factory(module, interactorProvider, schedulerProviderProvider, analyticsProvider);
  }

  public static SelectorOfChannelContract.Presenter provideSelectorOfChannelPresenter(
      SelectorOfChannelModule instance, ChannelInteractor interactor, SchedulerProvider schedulerProvider,
      AppAnalytics analytics) {
    // A null from the module turns into a NullPointerException carrying this message, so the
    // module method must always return a presenter.
    return Preconditions.checkNotNull(instance.provideSelectorOfChannelPresenter(interactor, schedulerProvider, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
