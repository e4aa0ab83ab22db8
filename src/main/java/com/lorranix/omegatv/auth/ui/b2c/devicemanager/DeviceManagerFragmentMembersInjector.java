package com.lorranix.omegatv.auth.ui.b2c.devicemanager;

import androidx.lifecycle.ViewModelProvider;

import storage.AppStorage;

import com.lorranix.core.AuthConfig;

import json.GsonUtils;

/**
 * Each method writes one field directly, so those fields must stay non-private. Parameter names
 * differ from the fields they fill; for example, notificationService is stored in gsonUtils.
 */
public final class DeviceManagerFragmentMembersInjector {
  public static void injectViewModelFactory(DeviceManagerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectCoreDependency(DeviceManagerFragment instance,
      AuthConfig coreConfig) {
    instance.authConfig = coreConfig;
  }

  public static void injectAppDependency(DeviceManagerFragment instance, AppStorage appStorage) {
    instance.appStorage = appStorage;
  }

  public static void injectNotificationDependency(DeviceManagerFragment instance,
      GsonUtils notificationService) {
    instance.gsonUtils = notificationService;
  }
}
