/*
 * Produces a Player from a Context through AppModule.providePlayer. Every get() reads the Context
 * provider and calls the module again. A null result throws NullPointerException.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import player.Player;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlayerFactory implements Factory<Player> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public PlayerFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static PlayerFactory create(AppModule module, Provider<Context> contextProvider) {
        return new PlayerFactory(module, contextProvider);
    }

    /**
     * Static entry that a component can call without an instance; get() uses it too.
     */
    public static Player proxyProvidePlayer(AppModule instance, Context appContext) {
        return Preconditions.checkNotNull(instance.providePlayer(appContext), "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public Player get() {
        return proxyProvidePlayer(module, contextProvider.get());
    }
}
