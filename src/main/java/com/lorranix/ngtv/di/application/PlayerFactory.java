package com.lorranix.ngtv.di.application;

import android.content.Context;

import player.Player;

/**
 * Supplies a Player from AppModule. get() calls providePlayer every time, so repeated calls give
 * separate instances unless the module reuses one.
 */
public final class PlayerFactory implements dc.c_2<Player> {
    private final AppModule module;
    private final vc.a_2<Context> contextProvider;

    public PlayerFactory(AppModule module, vc.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static PlayerFactory create(AppModule module, vc.a_2<Context> contextProvider) {
        return new PlayerFactory(module, contextProvider);
    }

    /**
     * Static form that takes the Context directly.
     */
    public static Player proxyProvidePlayer(AppModule instance, Context appContext) {
        return dc.e_2.c(instance.providePlayer(appContext), "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public Player get() {
        return proxyProvidePlayer(module, contextProvider.get());
    }
}
