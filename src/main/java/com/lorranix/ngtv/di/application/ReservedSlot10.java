/*
 * Declares an empty final class with no fields or methods.
 */
package com.lorranix.ngtv.di.application;

public final class ReservedSlot10 {}
