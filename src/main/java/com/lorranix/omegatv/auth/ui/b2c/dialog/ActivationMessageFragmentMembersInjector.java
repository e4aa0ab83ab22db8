/*
 * Writes four dependencies into an ActivationMessageFragment's fields: a view model factory, a
 * session manager, app storage and a DispatchingAndroidInjector, the Dagger Android type that
 * dispatches injection of other objects by their class. Each method stores its argument as is,
 * null included, and overwrites any earlier value.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog;

import androidx.lifecycle.ViewModelProvider;

import storage.AppStorage;

import com.lorranix.core.SessionManager;

import dagger.android.DispatchingAndroidInjector;

public final class ActivationMessageFragmentMembersInjector {
  public static void injectViewModelFactory(ActivationMessageFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSessionManager(ActivationMessageFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectAppStorage(ActivationMessageFragment instance, AppStorage appStorage) {
    instance.appStorage = appStorage;
  }

  public static void injectAndroidInjector(ActivationMessageFragment instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
