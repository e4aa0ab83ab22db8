/*
 * Turns AppModule.provideAppService into an injectable AppService: get() reads contextProvider on
 * every call and passes it through proxyProvide. Nothing is cached, so each get() builds a new
 * AppService.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import resources.AppService;

public final class AppServiceFactory implements Factory<AppService> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppServiceFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static AppServiceFactory create(AppModule module, Provider<Context> contextProvider) {
        return new AppServiceFactory(module, contextProvider);
    }

    public static AppService proxyProvide(AppModule instance, Context context) {
        // checkNotNull throws a NullPointerException carrying this message if provideAppService
        // ever returns null.
        return Preconditions.checkNotNull(instance.provideAppService(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppService get() {
        return proxyProvide(module, contextProvider.get());
    }
}
