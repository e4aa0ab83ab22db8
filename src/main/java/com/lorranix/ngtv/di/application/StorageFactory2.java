package com.lorranix.ngtv.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.lorranix.debuglogger.db.Storage;

/**
 * Supplies Storage from AppModule.provideStorage using the injected Context.
 */
public final class StorageFactory2 implements Factory<Storage> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public StorageFactory2(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call fetches the Context and invokes the module again; nothing is held here.
   */
  @Override
  public Storage get() {
    return proxyProvideStorage(module, contextProvider.get());
  }

  public static StorageFactory2 create(AppModule module, Provider<Context> contextProvider) {
    return new StorageFactory2(module, contextProvider);
  }

  public static Storage proxyProvideStorage(AppModule instance, Context context) {
    // A null Storage throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
