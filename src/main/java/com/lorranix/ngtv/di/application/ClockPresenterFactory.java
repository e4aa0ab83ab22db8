/*
 * Supplies ClockContract.Presenter from AppModule.provideClockPresenter, which takes no arguments.
 * Every get() calls the module again and fails with NullPointerException on a null result.
 */
package com.lorranix.ngtv.di.application;

import com.lorranix.ngtv.ui.clock.ClockContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockPresenterFactory implements Factory<ClockContract.Presenter> {
    private final AppModule module;

    public ClockPresenterFactory(AppModule module) {
        this.module = module;
    }

    public static ClockPresenterFactory create(AppModule module) {
        return new ClockPresenterFactory(module);
    }

    /**
     * With no inputs, this depends only on the module instance passed in.
     */
    public static ClockContract.Presenter proxyProvideClockPresenter(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideClockPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public ClockContract.Presenter get() {
        return proxyProvideClockPresenter(module);
    }
}
