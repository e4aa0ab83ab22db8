/*
 * Each constant copies the matching R.layout value when the class loads, so callers get the same
 * int as the generated R class under a name of this module.
 */
package com.lorranix.omegatv.auth.ui;

import ua.timomega.tv.R;

/** Layout resource identifiers of the auth UI module. */
public final class LayoutIds {
  public static final int activation = R.layout.fragment_activation;

  public static final int activity_payment = R.layout.activity_payment;

  public static final int fragment_policy = R.layout.fragment_policy;

  public static final int itemUnbindDevice = R.layout.item_unbind_device;

  public static final int itemUnbindDevicePict = R.layout.item_unbind_device_pict;

  public static final int progress_bar_dots = R.layout.progress_bar_dots;
}
