package com.lorranix.omegatv.auth.ui;

import ua.timomega.tv.R;

/** Style resource identifiers of the auth UI module. */
public final class AuthThemes {
  public static final int dialogTheme = R.style.DialogTheme;
}
