package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.ngtv.AppData;

public final class CrashReporterFactory implements dc.c_2<ed.a_2<wc.k_2>> {


    /**
     * Passes the Context, AppData and given action to provideCrashReporter, and returns the same
     * type as the action.
     */
    public static ed.a_2<wc.k_2> proxyProvideCrashReporter(CrashReporterModule instance, Context appContext, AppData appData, ed.a_2<wc.k_2> action) {
        return dc.e_2.c(instance.provideCrashReporter(appContext, appData, action),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
