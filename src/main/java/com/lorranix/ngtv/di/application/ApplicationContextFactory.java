/*
 * Turns the injected Application into a Context through AppModule.provideApplicationContext,
 * calling the module again on every get() with a freshly read Application. It rejects a null
 * result with NullPointerException.
 */
package com.lorranix.ngtv.di.application;

import android.app.Application;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationContextFactory implements Factory<Context> {
    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public ApplicationContextFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static ApplicationContextFactory create(AppModule module, Provider<Application> applicationProvider) {
        return new ApplicationContextFactory(module, applicationProvider);
    }

    /**
     * Calls provideApplicationContext. AppContextFactory calls provideAppContext instead, so
     * editing one module method leaves the other path untouched.
     */
    public static Context proxyProvideApplicationContext(AppModule instance, Application application) {
        return Preconditions.checkNotNull(instance.provideApplicationContext(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public Context get() {
        return proxyProvideApplicationContext(module, applicationProvider.get());
    }
}
