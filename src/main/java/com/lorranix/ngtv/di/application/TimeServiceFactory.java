package com.lorranix.ngtv.di.application;

import android.content.Context;

import service.TimeService;

/**
 * Supplies a TimeService from AppModule given a Context. Each get() asks contextProvider again and
 * calls provideTimeService anew.
 */
public final class TimeServiceFactory implements dc.c_2<TimeService> {
    private final AppModule module;
    private final vc.a_2<Context> contextProvider;

    public TimeServiceFactory(AppModule module, vc.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static TimeServiceFactory create(AppModule module, vc.a_2<Context> contextProvider) {
        return new TimeServiceFactory(module, contextProvider);
    }

    /**
     * Static form for callers that already hold the Context.
     */
    public static TimeService proxyProvideTimeService(AppModule instance, Context appContext) {
        return dc.e_2.c(instance.provideTimeService(appContext),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TimeService get() {
        return proxyProvideTimeService(module, contextProvider.get());
    }
}
