/*
 * Integer constants naming the base, maximum and premium tariff info strings.
 */
package com.lorranix.omegatvb2c;

public final class OmegaTvStringIds {
  public static final int tariffInfoBase = 2132017898;

  public static final int tariffInfoMaximum = 2132017899;

  public static final int tariffInfoPremium = 2132017900;
}
