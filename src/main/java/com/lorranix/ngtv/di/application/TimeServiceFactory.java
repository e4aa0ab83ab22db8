/*
 * Produces a TimeService from a Context through AppModule.provideTimeService. Each get() reads the
 * Context provider and calls the module again, and a null result throws NullPointerException.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import service.TimeService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TimeServiceFactory implements Factory<TimeService> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public TimeServiceFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static TimeServiceFactory create(AppModule module, Provider<Context> contextProvider) {
        return new TimeServiceFactory(module, contextProvider);
    }

    /**
     * Static entry usable without an instance; get() routes through it, so the null check holds on
     * both paths.
     */
    public static TimeService proxyProvideTimeService(AppModule instance, Context appContext) {
        return Preconditions.checkNotNull(instance.provideTimeService(appContext),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TimeService get() {
        return proxyProvideTimeService(module, contextProvider.get());
    }
}
