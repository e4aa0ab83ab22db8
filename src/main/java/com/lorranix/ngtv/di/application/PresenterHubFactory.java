/*
 * Builds the app's Navigator by gathering a channel source, the screen, home menu, channel
 * selector, playback, clock, Kinozal and Mediateka presenters, and a FilmOnTvController, then
 * handing them all to AppModule.providePresenterHub. The constructor and create() only store the
 * module and nine providers. get() resolves every provider in a fixed order and passes the values
 * to the static proxy, which rejects a null result. Navigator is also taken as a provider by
 * DomainHelperFactory and InfoTelecastPresenterFactory in this package.
 */
package com.lorranix.ngtv.di.application;

import com.lorranix.ngtv.kinozal.ui.presenters.KinozalPresenter;
import com.lorranix.ngtv.mediateka.FilmOnTvController;
import com.lorranix.ngtv.mediateka.ui.MediatekaPresenter;
import com.lorranix.ngtv.ui.clock.ClockContract;
import com.lorranix.ngtv.ui.homemenu.HomeMenu;
import com.lorranix.ngtv.ui.main.PlaybackContract;
import com.lorranix.ngtv.ui.screen.ScreenContract;
import com.lorranix.ngtv.ui.selector.SelectorOfChannelContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import domain.ChannelSource;
import domain.Navigator;

import javax.inject.Provider;

public final class PresenterHubFactory implements Factory<Navigator> {
  private final AppModule module;

  /**
   * First value resolved and first argument passed; the remaining eight follow the field order
   * below.
   */
  private final Provider<ChannelSource> sourceProvider;

  private final Provider<ScreenContract.Presenter> screenPresenterProvider;

  private final Provider<HomeMenu> homeMenuProvider;

  private final Provider<SelectorOfChannelContract.Presenter> selectorPresenterProvider;

  private final Provider<PlaybackContract.Presenter> playbackPresenterProvider;

  private final Provider<ClockContract.Presenter> clockPresenterProvider;

  private final Provider<KinozalPresenter> kinozalPresenterProvider;

  private final Provider<MediatekaPresenter> mediatekaPresenterProvider;

  private final Provider<FilmOnTvController> filmOnTvProvider;

  /**
   * Providers are stored without being called, so constructing the factory creates no presenter;
   * creation happens only in get().
   */
  public PresenterHubFactory(AppModule module, Provider<ChannelSource> sourceProvider,
      Provider<ScreenContract.Presenter> screenPresenterProvider,
      Provider<HomeMenu> homeMenuProvider,
      Provider<SelectorOfChannelContract.Presenter> selectorPresenterProvider,
      Provider<PlaybackContract.Presenter> playbackPresenterProvider,
      Provider<ClockContract.Presenter> clockPresenterProvider,
      Provider<KinozalPresenter> kinozalPresenterProvider,
      Provider<MediatekaPresenter> mediatekaPresenterProvider,
      Provider<FilmOnTvController> filmOnTvProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.screenPresenterProvider = screenPresenterProvider;
    this.homeMenuProvider = homeMenuProvider;
    this.selectorPresenterProvider = selectorPresenterProvider;
    this.playbackPresenterProvider = playbackPresenterProvider;
    this.clockPresenterProvider = clockPresenterProvider;
    this.kinozalPresenterProvider = kinozalPresenterProvider;
    this.mediatekaPresenterProvider = mediatekaPresenterProvider;
    this.filmOnTvProvider = filmOnTvProvider;
  }

  @Override
  public Navigator get() {
    // Order of resolution: source, screen, home menu, selector, playback, clock, Kinozal,
    // Mediateka, FilmOnTv. Each get() resolves all nine again, so every call asks each provider
    // anew. If, say, the clock provider throws, the Kinozal, Mediateka and FilmOnTv providers are
    // never called and no Navigator is produced.
    return proxyProvidePresenterHub(module, sourceProvider.get(), screenPresenterProvider.get(), homeMenuProvider.get(), selectorPresenterProvider.get(), playbackPresenterProvider.get(), clockPresenterProvider.get(), kinozalPresenterProvider.get(), mediatekaPresenterProvider.get(), filmOnTvProvider.get());
  }

  /**
   * Same as calling the constructor; it is the static creation point, with an identical parameter
   * order.
   */
  public static PresenterHubFactory create(AppModule module,
      Provider<ChannelSource> sourceProvider,
      Provider<ScreenContract.Presenter> screenPresenterProvider,
      Provider<HomeMenu> homeMenuProvider,
      Provider<SelectorOfChannelContract.Presenter> selectorPresenterProvider,
      Provider<PlaybackContract.Presenter> playbackPresenterProvider,
      Provider<ClockContract.Presenter> clockPresenterProvider,
      Provider<KinozalPresenter> kinozalPresenterProvider,
      Provider<MediatekaPresenter> mediatekaPresenterProvider,
      Provider<FilmOnTvController> filmOnTvProvider) {
    return new PresenterHubFactory(module, sourceProvider, screenPresenterProvider, homeMenuProvider, selectorPresenterProvider, playbackPresenterProvider, clockPresenterProvider, kinozalPresenterProvider, mediatekaPresenterProvider, filmOnTvProvider);
  }

  /**
   * Usable directly with already-built values; arguments are forwarded unchanged, in the same
   * order, to providePresenterHub.
   */
  public static Navigator proxyProvidePresenterHub(AppModule instance, ChannelSource source,
      ScreenContract.Presenter screenPresenter, HomeMenu homeMenu,
      SelectorOfChannelContract.Presenter selectorPresenter,
      PlaybackContract.Presenter playbackPresenter, ClockContract.Presenter clockPresenter,
      KinozalPresenter kinozalPresenter, MediatekaPresenter mediaTeka,
      FilmOnTvController filmOnTvController) {
    // A null Navigator from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenterHub(source, screenPresenter, homeMenu, selectorPresenter, playbackPresenter, clockPresenter, kinozalPresenter, mediaTeka, filmOnTvController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
