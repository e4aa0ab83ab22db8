package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.ngtv.data.database.db.AppDatabase;

/**
 * Supplies an AppDatabase from AppModule given a Context. get() calls provideDatabase on every
 * call, so any reuse of one database must come from the module.
 */
public final class DatabaseFactory implements dc.c_2<AppDatabase> {
    private final AppModule module;
    private final vc.a_2<Context> contextProvider;

    public DatabaseFactory(AppModule module, vc.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DatabaseFactory create(AppModule module, vc.a_2<Context> contextProvider) {
        return new DatabaseFactory(module, contextProvider);
    }

    /**
     * Static form for callers that already hold the Context.
     */
    public static AppDatabase proxyProvideDatabase(AppModule instance, Context appContext) {
        return dc.e_2.c(instance.provideDatabase(appContext),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppDatabase get() {
        return proxyProvideDatabase(module, contextProvider.get());
    }
}
