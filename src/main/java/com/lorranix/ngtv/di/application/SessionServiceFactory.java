package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.ngtv.domain.interactors.SettingsDelegate;

import data.Router;
import data.SessionManager;
import app.permission.PermissionChecker;
import service.AppService;

/**
 * Holds only a static method that builds a PermissionChecker from AppModule and five values passed
 * in directly.
 */
public final class SessionServiceFactory implements dc.c_2<PermissionChecker> {

    /**
     * The argument order context, session, appService, settings, router matches
     * providePermissionChecker. Keep both in step.
     */
    public static PermissionChecker proxyProvideSessionService(AppModule instance,
                                                               Context appContext,
                                                               SessionManager session,
                                                               AppService appService,
                                                               SettingsDelegate settings,
                                                               Router router) {
        return dc.e_2.c(instance.providePermissionChecker(appContext, session, appService, settings, router),
                "Cannot return null from a non-@Nullable @Provides method");
    }


}
