/*
 * Sets each dependency of a CompareTariffPaidChannelView by writing it straight into one of the
 * view's fields. Each method assigns a distinct field and does no null check or copy, so the calls
 * can run in any order. Whatever is passed, including null, becomes the field's value, and calling
 * the same method twice keeps the last value.
 */
package com.lorranix.ngtv.ui.screen.paidcontent;

import com.lorranix.core.AuthConfig;
import com.lorranix.ngtv.ui.channelmenu.paidcontent.InfoPaidContentPresenter;
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase;

import storage.AppStorage;
import domain.Navigator;
import interactors.Router;

public final class CompareTariffPaidChannelInjector {
    public static void injectDataStore(CompareTariffPaidChannelView view, AppStorage dataStore) {
        view.dataStore = dataStore;
    }

    public static void injectAuthConfig(CompareTariffPaidChannelView view, AuthConfig authConfig) {
        view.authConfig = authConfig;
    }

    public static void injectRouter(CompareTariffPaidChannelView view, Router router) {
        view.router = router;
    }

    public static void injectAvailableTariffsUseCase(CompareTariffPaidChannelView view, GetAvailableTariffsUseCase availableTariffsUseCase) {
        view.availableTariffsUseCase = availableTariffsUseCase;
    }

    public static void injectUserInfoUseCase(CompareTariffPaidChannelView view, GetUserInfoUseCase userInfoUseCase) {
        view.userInfoUseCase = userInfoUseCase;
    }

    public static void injectNavigator(CompareTariffPaidChannelView view, Navigator navigator) {
        view.navigator = navigator;
    }

    public static void injectPresenter(CompareTariffPaidChannelView view, InfoPaidContentPresenter presenter) {
        view.presenter = presenter;
    }
}
