/*
 * Writes four dependencies into a DeviceManagerFragment, each through its own static method: a
 * view model factory, an auth config, app storage and a Gson helper. A null argument is stored as
 * is, and a second call replaces the earlier value. Each method touches only its own field, so the
 * order of calls does not matter.
 */
package com.lorranix.omegatv.auth.ui.b2c.devicemanager;

import androidx.lifecycle.ViewModelProvider;

import storage.AppStorage;

import com.lorranix.core.AuthConfig;

import json.GsonUtils;

/**
 * Each method writes one field directly, so those fields must stay non-private.
 */
public final class DeviceManagerFragmentMembersInjector {
  public static void injectViewModelFactory(DeviceManagerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAuthConfig(DeviceManagerFragment instance,
      AuthConfig authConfig) {
    instance.authConfig = authConfig;
  }

  public static void injectAppStorage(DeviceManagerFragment instance, AppStorage appStorage) {
    instance.appStorage = appStorage;
  }

  public static void injectGsonUtils(DeviceManagerFragment instance,
      GsonUtils gsonUtils) {
    instance.gsonUtils = gsonUtils;
  }
}
