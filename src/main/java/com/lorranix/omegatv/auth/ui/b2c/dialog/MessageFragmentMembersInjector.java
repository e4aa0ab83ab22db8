/*
 * Writes the Dagger Android dispatching injector, a session manager and app storage into a
 * MessageFragment's fields, one static method each. Unlike the activation message injector, it
 * sets no view model factory.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog;

import storage.AppStorage;

import com.lorranix.core.SessionManager;

import dagger.android.DispatchingAndroidInjector;

public final class MessageFragmentMembersInjector {
  public static void injectAndroidInjector(MessageFragment instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectSessionManager(MessageFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectAppStorage(MessageFragment instance, AppStorage appStorage) {
    instance.appStorage = appStorage;
  }
}
