/*
 * Static setter storing a KinozalPresenter in a KinozalView's presenter field, overwriting any
 * earlier one.
 */
package com.lorranix.ngtv.kinozal.ui.views;

import com.lorranix.ngtv.kinozal.ui.presenters.KinozalPresenter;

public final class KinozalViewMembersInjector {

  public static void injectPresenter(KinozalView instance, KinozalPresenter presenter) {
    instance.presenter = presenter;
  }
}
