/*
 * Builds a DeviceManagerViewModel on demand from fourteen injected providers; Dagger calls get()
 * whenever it needs an instance. The constructor and the static create method only store the
 * providers, and no dependency is fetched until get() runs. Each call to get() therefore asks
 * every provider again and returns a new view model. Whether its dependencies are shared or fresh
 * depends on each provider's own scoping.
 */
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

public final class DeviceManagerViewModelFactory implements Factory<DeviceManagerViewModel> {
  /**
   * The fields hold providers rather than instances, so each dependency is resolved per get() call
   * and not when the factory is built. All fourteen are final and are set only by the constructor.
   */
  private final Provider<B2CSessionManager> b2cSessionManagerProvider;

  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<ChangeTariffUseCase> changeTariffUseCaseProvider;

  private final Provider<DeactivateDeviceUseCase> deactivateDeviceUseCaseProvider;

  private final Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCaseProvider;

  /**
   * SchedulerProvider is the dependency type itself. schedulersProvider.get() returns a
   * SchedulerProvider, which is easy to confuse with the javax Provider that wraps it.
   */
  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<AppService> appServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * Storage here is the debuglogger database type, distinct from the AppStorage held by
   * appStorageProvider. The view model receives both, Storage in its 9th slot and AppStorage in
   * its 13th.
   */
  private final Provider<Storage> storageProvider;

  private final Provider<AuthConfig> authConfigProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<AppStorage> appStorageProvider;

  private final Provider<GsonUtils> gsonUtilsProvider;

  private final Provider<ActivationCodeUseCase> activationCodeUseCaseProvider;

  /**
   * Stores the providers without calling any of them, so building the factory creates nothing. A
   * null provider is accepted here and only fails with a NullPointerException once get() reaches
   * it. The parameter order matches create and the field declarations.
   */
  public DeviceManagerViewModelFactory(Provider<B2CSessionManager> b2cSessionManagerProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<ChangeTariffUseCase> changeTariffUseCaseProvider,
      Provider<DeactivateDeviceUseCase> deactivateDeviceUseCaseProvider,
      Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCaseProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<AppService> appServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<Storage> storageProvider,
      Provider<AuthConfig> authConfigProvider, Provider<Authenticator> authenticatorProvider,
      Provider<AppStorage> appStorageProvider, Provider<GsonUtils> gsonUtilsProvider,
      Provider<ActivationCodeUseCase> activationCodeUseCaseProvider) {
    this.b2cSessionManagerProvider = b2cSessionManagerProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.changeTariffUseCaseProvider = changeTariffUseCaseProvider;
    this.deactivateDeviceUseCaseProvider = deactivateDeviceUseCaseProvider;
    this.getAvailableTariffsUseCaseProvider = getAvailableTariffsUseCaseProvider;
    this.schedulersProvider = schedulersProvider;
    this.appServiceProvider = appServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.storageProvider = storageProvider;
    this.authConfigProvider = authConfigProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.appStorageProvider = appStorageProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
    this.activationCodeUseCaseProvider = activationCodeUseCaseProvider;
  }

  /**
   * Arguments are positional. The two SchedulerProvider slots, 6th and 12th, share a type, so
   * swapping them would still compile. schedulersProvider.get() is called twice, and the two
   * arguments are the same object only if that provider returns one. Every other provider is used
   * once, in field declaration order.
   */
  @Override
  public DeviceManagerViewModel get() {
    // The view model takes the scheduler provider twice.
    return new DeviceManagerViewModel(b2cSessionManagerProvider.get(), getUserInfoUseCaseProvider.get(), changeTariffUseCaseProvider.get(), deactivateDeviceUseCaseProvider.get(), getAvailableTariffsUseCaseProvider.get(), schedulersProvider.get(), appServiceProvider.get(), preferencesHelperProvider.get(), storageProvider.get(), authConfigProvider.get(), authenticatorProvider.get(), schedulersProvider.get(), appStorageProvider.get(), gsonUtilsProvider.get(), activationCodeUseCaseProvider.get());
  }

  /**
   * Static form of the constructor with the same fourteen parameters in the same order. It passes
   * them straight through and caches nothing, so two create calls give two independent factories.
   */
  public static DeviceManagerViewModelFactory create(
      Provider<B2CSessionManager> b2cSessionManagerProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<ChangeTariffUseCase> changeTariffUseCaseProvider,
      Provider<DeactivateDeviceUseCase> deactivateDeviceUseCaseProvider,
      Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCaseProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<AppService> appServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<Storage> storageProvider,
      Provider<AuthConfig> authConfigProvider, Provider<Authenticator> authenticatorProvider,
      Provider<AppStorage> appStorageProvider, Provider<GsonUtils> gsonUtilsProvider,
      Provider<ActivationCodeUseCase> activationCodeUseCaseProvider) {
    return new DeviceManagerViewModelFactory(b2cSessionManagerProvider, getUserInfoUseCaseProvider, changeTariffUseCaseProvider, deactivateDeviceUseCaseProvider, getAvailableTariffsUseCaseProvider, schedulersProvider, appServiceProvider, preferencesHelperProvider, storageProvider, authConfigProvider, authenticatorProvider, appStorageProvider, gsonUtilsProvider, activationCodeUseCaseProvider);
  }
}
