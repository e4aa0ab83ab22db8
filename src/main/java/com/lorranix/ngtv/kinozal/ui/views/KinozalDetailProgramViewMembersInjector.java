/*
 * Static setter that writes the supplied KinozalDetailProgramPresenter into a
 * KinozalDetailProgramView's presenter field, replacing any previous value.
 */
package com.lorranix.ngtv.kinozal.ui.views;

import com.lorranix.ngtv.kinozal.ui.presenters.KinozalDetailProgramPresenter;

public final class KinozalDetailProgramViewMembersInjector {

  public static void injectPresenter(KinozalDetailProgramView instance, KinozalDetailProgramPresenter presenter) {
    instance.presenter = presenter;
  }
}
