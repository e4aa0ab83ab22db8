package com.lorranix.ngtv.di.application;

import android.app.Application;
import android.content.Context;

/**
 * Supplies a Context through provideApplicationContext. AppContextFactory gives the same type via
 * provideAppContext, so binding one or the other can change which Context is used.
 */
public final class ApplicationContextFactory implements dc.c_2<Context> {
    private final AppModule module;
    private final vc.a_2<Application> applicationProvider;

    public ApplicationContextFactory(AppModule module, vc.a_2<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static ApplicationContextFactory create(AppModule module, vc.a_2<Application> applicationProvider) {
        return new ApplicationContextFactory(module, applicationProvider);
    }

    /**
     * Static form that takes the Application directly instead of a provider.
     */
    public static Context proxyProvideApplicationContext(AppModule instance, Application application) {
        return dc.e_2.c(instance.provideApplicationContext(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public Context get() {
        return proxyProvideApplicationContext(module, applicationProvider.get());
    }
}
