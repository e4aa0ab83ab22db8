/*
 * Produces the AppDatabase from a Context through AppModule.provideDatabase. Every get() reads the
 * Context provider and calls the module again. The factory itself holds no database instance, and
 * a null result throws NullPointerException.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.ngtv.data.database.db.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseFactory implements Factory<AppDatabase> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public DatabaseFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DatabaseFactory create(AppModule module, Provider<Context> contextProvider) {
        return new DatabaseFactory(module, contextProvider);
    }

    /**
     * The Context passed here is whatever the injected provider yields; this code does no
     * conversion.
     */
    public static AppDatabase proxyProvideDatabase(AppModule instance, Context appContext) {
        return Preconditions.checkNotNull(instance.provideDatabase(appContext),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppDatabase get() {
        return proxyProvideDatabase(module, contextProvider.get());
    }
}
