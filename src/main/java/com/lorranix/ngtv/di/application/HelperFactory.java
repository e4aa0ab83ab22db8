package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.ngtv.domain.helpers.ContextHolder;

/**
 * Supplies a ContextHolder from AppModule. Nothing is cached, so each get() asks contextProvider
 * again and calls provideContextHolder anew.
 */
public final class HelperFactory implements dc.c_2<ContextHolder> {
    private final AppModule module;
    private final vc.a_2<Context> contextProvider;

    public HelperFactory(AppModule module, vc.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static HelperFactory create(AppModule module, vc.a_2<Context> contextProvider) {
        return new HelperFactory(module, contextProvider);
    }

    /**
     * Static path for callers that already hold a Context, without going through the provider.
     */
    public static ContextHolder proxyProvideHelper(AppModule instance, Context appContext) {
        return dc.e_2.c(instance.provideContextHolder(appContext),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ContextHolder get() {
        return proxyProvideHelper(module, contextProvider.get());
    }
}
