/*
 * Declares an empty final class with no fields or methods.
 */
package com.lorranix.ngtv.ui.screen.paidcontent;

public final class PaidContentPlaceholderB {}
