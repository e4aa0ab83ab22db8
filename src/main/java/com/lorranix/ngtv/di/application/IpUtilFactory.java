/*
 * Creates an IpUtil from a Context: get() resolves the Context provider and passes it, with the
 * AppModule, to the static proxy, which calls provideIpUtil.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.ngtv.ui.homemenu.settings.IpUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IpUtilFactory implements Factory<IpUtil> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public IpUtilFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IpUtil get() {
    return proxyProvideIpUtil(module, contextProvider.get());
  }

  public static IpUtilFactory create(AppModule module, Provider<Context> contextProvider) {
    return new IpUtilFactory(module, contextProvider);
  }

  public static IpUtil proxyProvideIpUtil(AppModule instance, Context context) {
    // A null IpUtil from the module becomes a NullPointerException carrying this message, so get()
    // never returns null.
    return Preconditions.checkNotNull(instance.provideIpUtil(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
