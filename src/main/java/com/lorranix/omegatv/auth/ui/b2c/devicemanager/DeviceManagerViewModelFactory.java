package com.lorranix.omegatv.auth.ui.b2c.devicemanager;

import app.session.B2CSessionManager;

import com.lorranix.core.AuthConfig;
import com.lorranix.omegatv.auth.domain.Authenticator;
import com.lorranix.omegatvb2c.domain.usecases.ActivationCodeUseCase;
import com.lorranix.omegatvb2c.domain.usecases.ChangeTariffUseCase;
import com.lorranix.omegatvb2c.domain.usecases.DeactivateDeviceUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase;

import storage.AppStorage;

import dagger.internal.Factory;

import com.lorranix.debuglogger.db.Storage;

import preferences.PreferencesHelper;

import json.GsonUtils;

import schedulers.SchedulerProvider;

import javax.inject.Provider;

import resources.AppService;

/**
 * Builds a DeviceManagerViewModel from fourteen providers. Construction only stores the providers,
 * and nothing is resolved until get() runs. Each get() call creates a new view model and asks
 * every provider for a value again.
 */
public final class DeviceManagerViewModelFactory implements Factory<DeviceManagerViewModel> {
  private final Provider<B2CSessionManager> repositoryProvider;

  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<ChangeTariffUseCase> changeTariffUseCaseProvider;

  private final Provider<DeactivateDeviceUseCase> tariffUseCaseProvider;

  private final Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCaseProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  private final Provider<AppService> contentProvider;

  private final Provider<PreferencesHelper> playbackProvider;

  private final Provider<Storage> deviceProvider;

  private final Provider<AuthConfig> coreSessionProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<AppStorage> profileProvider;

  private final Provider<GsonUtils> notificationProvider;

  private final Provider<ActivationCodeUseCase> userSettingsProvider;

  /**
   * Parameter order must stay the same as in create(), which forwards its arguments by position.
   * Nothing is checked here, so a null provider only fails with a NullPointerException when get()
   * calls it.
   */
  public DeviceManagerViewModelFactory(Provider<B2CSessionManager> repositoryProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<ChangeTariffUseCase> changeTariffUseCaseProvider,
      Provider<DeactivateDeviceUseCase> tariffUseCaseProvider,
      Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCaseProvider,
      Provider<SchedulerProvider> settingsProvider, Provider<AppService> contentProvider,
      Provider<PreferencesHelper> playbackProvider, Provider<Storage> deviceProvider,
      Provider<AuthConfig> coreSessionProvider, Provider<Authenticator> authenticatorProvider,
      Provider<AppStorage> profileProvider, Provider<GsonUtils> notificationProvider,
      Provider<ActivationCodeUseCase> userSettingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.changeTariffUseCaseProvider = changeTariffUseCaseProvider;
    this.tariffUseCaseProvider = tariffUseCaseProvider;
    this.getAvailableTariffsUseCaseProvider = getAvailableTariffsUseCaseProvider;
    this.settingsProvider = settingsProvider;
    this.contentProvider = contentProvider;
    this.playbackProvider = playbackProvider;
    this.deviceProvider = deviceProvider;
    this.coreSessionProvider = coreSessionProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.profileProvider = profileProvider;
    this.notificationProvider = notificationProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  /**
   * Arguments are positional. The two SchedulerProvider slots, 6th and 12th, share a type, so
   * swapping them would still compile. settingsProvider.get() is called twice, and the two
   * arguments are the same object only if that provider returns one. Every other provider is used
   * once, in field declaration order.
   */
  @Override
  public DeviceManagerViewModel get() {
    // The view model takes the scheduler provider twice.
    return new DeviceManagerViewModel(repositoryProvider.get(), getUserInfoUseCaseProvider.get(), changeTariffUseCaseProvider.get(), tariffUseCaseProvider.get(), getAvailableTariffsUseCaseProvider.get(), settingsProvider.get(), contentProvider.get(), playbackProvider.get(), deviceProvider.get(), coreSessionProvider.get(), authenticatorProvider.get(), settingsProvider.get(), profileProvider.get(), notificationProvider.get(), userSettingsProvider.get());
  }

  /**
   * Static entry point that passes all fourteen providers straight to the constructor in the same
   * order, with no extra checks.
   */
  public static DeviceManagerViewModelFactory create(
      Provider<B2CSessionManager> repositoryProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<ChangeTariffUseCase> changeTariffUseCaseProvider,
      Provider<DeactivateDeviceUseCase> tariffUseCaseProvider,
      Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCaseProvider,
      Provider<SchedulerProvider> settingsProvider, Provider<AppService> contentProvider,
      Provider<PreferencesHelper> playbackProvider, Provider<Storage> deviceProvider,
      Provider<AuthConfig> coreSessionProvider, Provider<Authenticator> authenticatorProvider,
      Provider<AppStorage> profileProvider, Provider<GsonUtils> notificationProvider,
      Provider<ActivationCodeUseCase> userSettingsProvider) {
    return new DeviceManagerViewModelFactory(repositoryProvider, getUserInfoUseCaseProvider, changeTariffUseCaseProvider, tariffUseCaseProvider, getAvailableTariffsUseCaseProvider, settingsProvider, contentProvider, playbackProvider, deviceProvider, coreSessionProvider, authenticatorProvider, profileProvider, notificationProvider, userSettingsProvider);
  }
}
