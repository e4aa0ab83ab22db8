/*
 * Holds only a static bridge to CrashReporterModule.provideCrashReporter. The class declares no
 * get() and stays abstract, so callers use the static method directly.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.ngtv.AppData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class CrashReporterFactory implements Factory<Function0<Unit>> {


    /**
     * Passes the Function0<Unit> action through to the module and returns the Function0<Unit> the
     * module builds.
     */
    public static Function0<Unit> proxyProvideCrashReporter(CrashReporterModule instance, Context appContext, AppData appData, Function0<Unit> action) {
        return Preconditions.checkNotNull(instance.provideCrashReporter(appContext, appData, action),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
