/*
 * Static setter storing the given KinozalPresenter in a KinozalConfirmPageView's presenter field;
 * no null check is made.
 */
package com.lorranix.ngtv.kinozal.ui.views;

import com.lorranix.ngtv.kinozal.ui.presenters.KinozalPresenter;

public final class KinozalConfirmPageViewMembersInjector {

  public static void injectPresenter(KinozalConfirmPageView instance, KinozalPresenter presenter) {
    instance.presenter = presenter;
  }
}
