/*
 * Supplies an AnalyticsBinding to Dagger by calling ExtraAppModule.provideAnalyticsBinding with an
 * AppAnalytics taken from analyticsProvider on each get(). If the module returns null,
 * Preconditions throws NullPointerException with the given message.
 */
package com.lorranix.ngtv.di.application;

import com.lorranix.ngtv.domain.analytics.AppAnalytics;

import analytics.AnalyticsBinding;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsBindingFactory implements Factory<AnalyticsBinding> {
    private final ExtraAppModule module;
    private final Provider<AppAnalytics> analyticsProvider;

    public AnalyticsBindingFactory(ExtraAppModule module, Provider<AppAnalytics> analyticsProvider) {
        this.module = module;
        this.analyticsProvider = analyticsProvider;
    }

    public static AnalyticsBindingFactory create(ExtraAppModule module, Provider<AppAnalytics> analyticsProvider) {
        return new AnalyticsBindingFactory(module, analyticsProvider);
    }

    /**
     * Static, so a component can reach the module without building a factory; get() also routes
     * through here, so the null check covers both paths.
     */
    public static AnalyticsBinding proxyProvideAnalyticsBinding(ExtraAppModule instance, AppAnalytics analytics) {
        return Preconditions.checkNotNull(instance.provideAnalyticsBinding(analytics),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public AnalyticsBinding get() {
        return proxyProvideAnalyticsBinding(module, analyticsProvider.get());
    }
}
