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

/**
 * Assembles InfoTelecastPresenter through AppModule from seven dependencies, forwarded
 * positionally to provideInfoTelecastPresenter.
 */
public final class InfoTelecastPresenterFactory implements Factory<InfoTelecastPresenter> {
  private final AppModule module;

  private final Provider<ChannelInteractor> dataSourceProvider;

  private final Provider<InfoRepository> repositoryProvider;

  private final Provider<SchedulerProvider> dispatcherProvider;

  /**
   * This field holds the AppService provider; the Navigator comes from presenterProvider below.
   */
  private final Provider<AppService> navigatorProvider;

  private final Provider<CatchUpManager> catchUpManagerProvider;

  private final Provider<Navigator> presenterProvider;

  private final Provider<AppAnalytics> analyticsProvider;

  public InfoTelecastPresenterFactory(AppModule module,
      Provider<ChannelInteractor> dataSourceProvider,
      Provider<InfoRepository> repositoryProvider, Provider<SchedulerProvider> dispatcherProvider,
      Provider<AppService> navigatorProvider, Provider<CatchUpManager> catchUpManagerProvider,
      Provider<Navigator> presenterProvider, Provider<AppAnalytics> analyticsProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.navigatorProvider = navigatorProvider;
    this.catchUpManagerProvider = catchUpManagerProvider;
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Every call resolves all seven providers in parameter order, data source first and analytics
   * last, then asks the module; nothing is cached, and a provider that throws stops the rest from
   * being resolved.
   */
  @Override
  public InfoTelecastPresenter get() {
    return proxyProvideInfoTelecastPresenter(module, dataSourceProvider.get(), repositoryProvider.get(), dispatcherProvider.get(), navigatorProvider.get(), catchUpManagerProvider.get(), presenterProvider.get(), analyticsProvider.get());
  }

  public static InfoTelecastPresenterFactory create(AppModule module,
      Provider<ChannelInteractor> dataSourceProvider,
      Provider<InfoRepository> repositoryProvider, Provider<SchedulerProvider> dispatcherProvider,
      Provider<AppService> navigatorProvider, Provider<CatchUpManager> catchUpManagerProvider,
      Provider<Navigator> presenterProvider, Provider<AppAnalytics> analyticsProvider) {
    return new InfoTelecastPresenterFactory(module, dataSourceProvider, repositoryProvider, dispatcherProvider, navigatorProvider, catchUpManagerProvider, presenterProvider, analyticsProvider);
  }

  /**
   * Arguments are forwarded unchanged and in the order received; only the module's result is
   * null-checked, never these inputs.
   */
  public static InfoTelecastPresenter proxyProvideInfoTelecastPresenter(AppModule instance,
      ChannelInteractor dataSource, InfoRepository repository, SchedulerProvider dispatcher,
      AppService navigator, CatchUpManager catchUpManager, Navigator presenter,
      AppAnalytics analytics) {
    // A null presenter throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideInfoTelecastPresenter(dataSource, repository, dispatcher, navigator, catchUpManager, presenter, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
