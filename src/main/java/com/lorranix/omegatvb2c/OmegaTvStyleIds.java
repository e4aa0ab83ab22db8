package com.lorranix.omegatvb2c;

/**
 * Compile-time constants get inlined where used, so changing one means recompiling its callers.
 */
public final class OmegaTvStyleIds {
  public static final int firstStyleId = 2132017898;

  public static final int secondStyleId = 2132017899;

  public static final int thirdStyleId = 2132017900;
}
