/*
 * Wraps the injected Context into a ContextHolder through AppModule.provideContextHolder. Each
 * get() reads the Context provider and calls the module again, rejecting a null result with
 * NullPointerException.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.ngtv.domain.helpers.ContextHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextHolderFactory implements Factory<ContextHolder> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public ContextHolderFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ContextHolderFactory create(AppModule module, Provider<Context> contextProvider) {
        return new ContextHolderFactory(module, contextProvider);
    }

    /**
     * Named proxyProvideHelper, but it calls provideContextHolder and returns a ContextHolder.
     */
    public static ContextHolder proxyProvideHelper(AppModule instance, Context appContext) {
        return Preconditions.checkNotNull(instance.provideContextHolder(appContext),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ContextHolder get() {
        return proxyProvideHelper(module, contextProvider.get());
    }
}
