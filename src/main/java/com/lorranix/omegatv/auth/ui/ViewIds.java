/*
 * Each constant copies the matching R.id value, so the module's code can use these names instead
 * of the generated R class.
 */
package com.lorranix.omegatv.auth.ui;

import ua.timomega.tv.R;

/** View and navigation action identifiers of the auth UI module. */
public final class ViewIds {
  /**
   * These two match the global actions AuthOmegaTvActivity's navigation graph declares to the
   * device manager and welcome page.
   */
  public static final int actionToDeviceManagerFragment = R.id.actionToDeviceManagerFragment;

  public static final int actionToWelcomePageFragment = R.id.actionToWelcomePageFragment;

  public static final int close_button = R.id.close_button;

  public static final int fragment_container = R.id.fragment_container;

  public static final int iv1 = R.id.iv1;

  public static final int iv2 = R.id.iv2;

  public static final int iv3 = R.id.iv3;

  public static final int iv4 = R.id.iv4;

  public static final int iv5 = R.id.iv5;

  public static final int web_view = R.id.web_view;
}
