/*
 * Static setter that writes the given KinozalLeftMenuPresenter into a KinozalLeftMenuView's
 * presenter field, replacing any earlier value.
 */
package com.lorranix.ngtv.kinozal.ui.views;

import com.lorranix.ngtv.kinozal.ui.presenters.KinozalLeftMenuPresenter;

public final class KinozalLeftMenuViewMembersInjector {

  public static void injectPresenter(KinozalLeftMenuView instance, KinozalLeftMenuPresenter presenter) {
    instance.presenter = presenter;
  }
}
