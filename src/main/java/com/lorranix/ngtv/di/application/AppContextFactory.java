package com.lorranix.ngtv.di.application;

import android.app.Application;
import android.content.Context;

/**
 * Supplies a Context through provideAppContext. ApplicationContextFactory also supplies a Context
 * but through provideApplicationContext, so the two results can differ.
 */
public final class AppContextFactory implements dc.c_2<Context> {
    private final AppModule module;
    private final vc.a_2<Application> applicationProvider;

    public AppContextFactory(AppModule module, vc.a_2<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static AppContextFactory create(AppModule module, vc.a_2<Application> applicationProvider) {
        return new AppContextFactory(module, applicationProvider);
    }

    /**
     * Static form that takes the Application directly instead of a provider.
     */
    public static Context proxyProvideAppContext(AppModule instance, Application application) {
        return dc.e_2.c(instance.provideAppContext(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public Context get() {
        return proxyProvideAppContext(module, applicationProvider.get());
    }
}
