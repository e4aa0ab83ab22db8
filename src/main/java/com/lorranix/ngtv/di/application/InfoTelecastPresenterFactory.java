/*
 * Wires an InfoTelecastPresenter from seven collaborators: a channel interactor, an info
 * repository, a scheduler provider, an app service, a catch-up manager, a navigator and analytics.
 * The constructor and create() only store the AppModule and the seven providers. get() resolves
 * them and passes the values to the static proxy, which calls provideInfoTelecastPresenter and
 * rejects a null result. The static proxy can also be called directly with ready values, skipping
 * the providers.
 */
package com.lorranix.ngtv.di.application;

import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import com.lorranix.ngtv.domain.catchup.CatchUpManager;
import com.lorranix.ngtv.ui.channelmenu.infotelecast.InfoTelecastPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import interactors.ChannelInteractor;
import domain.InfoRepository;
import domain.Navigator;

import javax.inject.Provider;

import schedulers.SchedulerProvider;
import resources.AppService;

public final class InfoTelecastPresenterFactory implements Factory<InfoTelecastPresenter> {
  private final AppModule module;

  private final Provider<ChannelInteractor> channelInteractorProvider;

  private final Provider<InfoRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<AppService> appServiceProvider;

  private final Provider<CatchUpManager> catchUpManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AppAnalytics> analyticsProvider;

  /**
   * Arguments are stored as given, without null checks; a null provider only fails later, when
   * get() dereferences it.
   */
  public InfoTelecastPresenterFactory(AppModule module,
      Provider<ChannelInteractor> channelInteractorProvider,
      Provider<InfoRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<AppService> appServiceProvider, Provider<CatchUpManager> catchUpManagerProvider,
      Provider<Navigator> navigatorProvider, Provider<AppAnalytics> analyticsProvider) {
    // Fields are final, so the set of providers is fixed for the factory's life.
    this.module = module;
    this.channelInteractorProvider = channelInteractorProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.appServiceProvider = appServiceProvider;
    this.catchUpManagerProvider = catchUpManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Every call resolves all seven providers in parameter order, channel interactor first and analytics
   * last, then asks the module; nothing is cached, and a provider that throws stops the rest from
   * being resolved.
   */
  @Override
  public InfoTelecastPresenter get() {
    return proxyProvideInfoTelecastPresenter(module, channelInteractorProvider.get(), repositoryProvider.get(), schedulerProviderProvider.get(), appServiceProvider.get(), catchUpManagerProvider.get(), navigatorProvider.get(), analyticsProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it adds no caching or checks.
   */
  public static InfoTelecastPresenterFactory create(AppModule module,
      Provider<ChannelInteractor> channelInteractorProvider,
      Provider<InfoRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<AppService> appServiceProvider, Provider<CatchUpManager> catchUpManagerProvider,
      Provider<Navigator> navigatorProvider, Provider<AppAnalytics> analyticsProvider) {
    return new InfoTelecastPresenterFactory(module, channelInteractorProvider, repositoryProvider, schedulerProviderProvider, appServiceProvider, catchUpManagerProvider, navigatorProvider, analyticsProvider);
  }

  /**
   * Values are passed straight through in the same order, and the module's result is returned
   * unchanged unless it is null.
   */
  public static InfoTelecastPresenter proxyProvideInfoTelecastPresenter(AppModule instance,
      ChannelInteractor channelInteractor, InfoRepository repository, SchedulerProvider schedulerProvider,
      AppService appService, CatchUpManager catchUpManager, Navigator navigator,
      AppAnalytics analytics) {
    // A null presenter from the module raises NullPointerException with this message, so callers
    // of get() never receive null.
    return Preconditions.checkNotNull(instance.provideInfoTelecastPresenter(channelInteractor, repository, schedulerProvider, appService, catchUpManager, navigator, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
