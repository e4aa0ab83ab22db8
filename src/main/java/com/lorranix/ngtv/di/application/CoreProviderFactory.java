/*
 * Supplies a SchedulerProvider from AppModule.provideSchedulerProvider with no dependencies. A
 * null result raises NullPointerException.
 */
package com.lorranix.ngtv.di.application;

import schedulers.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreProviderFactory implements Factory<SchedulerProvider> {
    private final AppModule module;

    public CoreProviderFactory(AppModule module) {
        this.module = module;
    }

    public static CoreProviderFactory create(AppModule module) {
        return new CoreProviderFactory(module);
    }

    /**
     * Named proxyProvideCore; it calls provideSchedulerProvider each time.
     */
    public static SchedulerProvider proxyProvideCore(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideSchedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SchedulerProvider get() {
        return proxyProvideCore(module);
    }
}
