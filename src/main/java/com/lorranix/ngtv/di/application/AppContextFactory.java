/*
 * Turns the injected Application into a Context through AppModule.provideAppContext, calling the
 * module on every get(). It rejects a null result with NullPointerException.
 */
package com.lorranix.ngtv.di.application;

import android.app.Application;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppContextFactory implements Factory<Context> {
    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public AppContextFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static AppContextFactory create(AppModule module, Provider<Application> applicationProvider) {
        return new AppContextFactory(module, applicationProvider);
    }

    /**
     * Calls provideAppContext. ApplicationContextFactory, built the same way, calls
     * provideApplicationContext instead, so the two are separate module calls.
     */
    public static Context proxyProvideAppContext(AppModule instance, Application application) {
        return Preconditions.checkNotNull(instance.provideAppContext(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public Context get() {
        return proxyProvideAppContext(module, applicationProvider.get());
    }
}
