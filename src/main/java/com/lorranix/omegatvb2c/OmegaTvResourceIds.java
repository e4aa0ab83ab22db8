/*
 * Integer constants named for white tariff text of the base, maximum and premium tariffs.
 */
package com.lorranix.omegatvb2c;

public final class OmegaTvResourceIds {
  public static final int tariffBaseWhiteText = 2131034128;

  public static final int tariffMaximumWhiteText = 2131034129;

  public static final int tariffPremiumWhiteText = 2131034130;
}
