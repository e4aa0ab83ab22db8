package com.lorranix.ngtv.di.application;

import android.content.Context;

public final class DispatcherFactory implements dc.c_2<ed.a_2<wc.k_2>> {
    /**
     * Builds an ed.a_2<wc.k_2> from AppModule.provideDispatcher using the given Context.
     */
    public static ed.a_2<wc.k_2> proxyProvideDispatcher(AppModule instance,
                                                        Context appContext) {
        return dc.e_2.c(instance.provideDispatcher(appContext),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
