package com.lorranix.omegatv.auth.ui.b2c.devicemanager;

import app.session.SessionManager2;

import com.lorranix.core.AuthConfig;
import com.lorranix.omegatv.auth.domain.Authenticator;
import com.lorranix.omegatvb2c.domain.usecases.ActivationCodeUseCase;
import com.lorranix.omegatvb2c.domain.usecases.ChangeTariffUseCase;
import com.lorranix.omegatvb2c.domain.usecases.DeactivateDeviceUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase;

import appdata.AppStorage;

import dc.c_2;

import storage.Storage;

import preferences.PreferencesHelper;

import json.GsonUtils;

import schedulers.SchedulerProvider;

import vc.a_2;

import service.AppService;

/**
 * Builds a DeviceManagerViewModel from fourteen providers. Construction only stores the providers,
 * and nothing is resolved until get() runs. Each get() call creates a new view model and asks
 * every provider for a value again.
 */
public final class DeviceManagerViewModelFactory implements c_2<DeviceManagerViewModel> {
  private final a_2<SessionManager2> repositoryProvider;

  private final a_2<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final a_2<ChangeTariffUseCase> changeTariffUseCaseProvider;

  private final a_2<DeactivateDeviceUseCase> tariffUseCaseProvider;

  private final a_2<GetAvailableTariffsUseCase> getAvailableTariffsUseCaseProvider;

  private final a_2<SchedulerProvider> settingsProvider;

  private final a_2<AppService> contentProvider;

  private final a_2<PreferencesHelper> playbackProvider;

  private final a_2<Storage> deviceProvider;

  private final a_2<AuthConfig> coreSessionProvider;

  private final a_2<Authenticator> authenticatorProvider;

  private final a_2<AppStorage> profileProvider;

  private final a_2<GsonUtils> notificationProvider;

  private final a_2<ActivationCodeUseCase> userSettingsProvider;

  /**
   * Parameter order must stay the same as in create(), which forwards its arguments by position.
   * Nothing is checked here, so a null provider only fails with a NullPointerException when get()
   * calls it.
   */
  public DeviceManagerViewModelFactory(a_2<SessionManager2> repositoryProvider,
      a_2<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      a_2<ChangeTariffUseCase> changeTariffUseCaseProvider,
      a_2<DeactivateDeviceUseCase> tariffUseCaseProvider,
      a_2<GetAvailableTariffsUseCase> getAvailableTariffsUseCaseProvider,
      a_2<SchedulerProvider> settingsProvider, a_2<AppService> contentProvider,
      a_2<PreferencesHelper> playbackProvider, a_2<Storage> deviceProvider,
      a_2<AuthConfig> coreSessionProvider, a_2<Authenticator> authenticatorProvider,
      a_2<AppStorage> profileProvider, a_2<GsonUtils> notificationProvider,
      a_2<ActivationCodeUseCase> userSettingsProvider) {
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
      a_2<SessionManager2> repositoryProvider,
      a_2<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      a_2<ChangeTariffUseCase> changeTariffUseCaseProvider,
      a_2<DeactivateDeviceUseCase> tariffUseCaseProvider,
      a_2<GetAvailableTariffsUseCase> getAvailableTariffsUseCaseProvider,
      a_2<SchedulerProvider> settingsProvider, a_2<AppService> contentProvider,
      a_2<PreferencesHelper> playbackProvider, a_2<Storage> deviceProvider,
      a_2<AuthConfig> coreSessionProvider, a_2<Authenticator> authenticatorProvider,
      a_2<AppStorage> profileProvider, a_2<GsonUtils> notificationProvider,
      a_2<ActivationCodeUseCase> userSettingsProvider) {
    return new DeviceManagerViewModelFactory(repositoryProvider, getUserInfoUseCaseProvider, changeTariffUseCaseProvider, tariffUseCaseProvider, getAvailableTariffsUseCaseProvider, settingsProvider, contentProvider, playbackProvider, deviceProvider, coreSessionProvider, authenticatorProvider, profileProvider, notificationProvider, userSettingsProvider);
  }
}
