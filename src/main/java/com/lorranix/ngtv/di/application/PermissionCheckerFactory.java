/*
 * Holds only a static bridge to AppModule.providePermissionChecker. The class declares no get()
 * and stays abstract, so callers must use the static method and supply every input themselves.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.ngtv.domain.interactors.SettingsDelegate;

import interactors.Router;
import com.lorranix.core.SessionManager;
import app.permission.PermissionChecker;
import resources.AppService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PermissionCheckerFactory implements Factory<PermissionChecker> {

    /**
     * The arguments must be in module order: context, SessionManager, AppService,
     * SettingsDelegate, Router. A null result throws NullPointerException.
     */
    public static PermissionChecker proxyProvidePermissionChecker(AppModule instance,
                                                               Context appContext,
                                                               SessionManager session,
                                                               AppService appService,
                                                               SettingsDelegate settings,
                                                               Router router) {
        return Preconditions.checkNotNull(instance.providePermissionChecker(appContext, session, appService, settings, router),
                "Cannot return null from a non-@Nullable @Provides method");
    }


}
