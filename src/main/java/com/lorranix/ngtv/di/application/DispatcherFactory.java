/*
 * Offers only a static bridge to AppModule.provideDispatcher, which returns a Function0<Unit>. The
 * class declares no get() and stays abstract, so callers use the static method.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class DispatcherFactory implements Factory<Function0<Unit>> {
    /**
     * Builds a Function0<Unit> from AppModule.provideDispatcher using the given Context.
     */
    public static Function0<Unit> proxyProvideDispatcher(AppModule instance,
                                                        Context appContext) {
        return Preconditions.checkNotNull(instance.provideDispatcher(appContext),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
