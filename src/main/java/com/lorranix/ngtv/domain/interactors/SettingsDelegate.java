/*
 * Serves the SettingsInteractor interface by forwarding each read, write and observable to one
 * SettingsStore, which holds all the state. Two string getters remove the "AuthByIP" marker before
 * returning. reboot() clears six boolean flags through this class's own setters and then raises a
 * reset event.
 */
package com.lorranix.ngtv.domain.interactors;

import com.lorranix.ngtv.domain.helpers.EventHelper;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsStore;

import io.reactivex.Observable;

public class SettingsDelegate implements SettingsInteractor {

    /**
     * The only state in this class; every interface method reads from or writes to it.
     */
    private final SettingsStore settings;

    public SettingsDelegate(SettingsStore settings) {
        this.settings = settings;
    }

    @Override
    public void setPlayerChecked(boolean playerChecked) {
        settings.setPlayerChecked(playerChecked);
    }

    @Override
    public Observable<Boolean> observeUserPermission() {
        return settings.observeUserPermission();
    }

    @Override
    public void setUserPermission(boolean enabled) {
        this.settings.setUserPermission(enabled);
    }

    @Override
    public Observable<Boolean> observeScreenChecked() {
        return settings.observeScreenChecked();
    }

    @Override
    public void setScreenChecked(boolean screenChecked) {
        settings.setScreenChecked(screenChecked);
    }

    @Override
    public Observable<Boolean> observeDebugMode() {
        return settings.observeDebugMode();
    }

    @Override
    public void setDebugMode(boolean mode) {
        settings.setDebugMode(mode);
    }

    @Override
    public void setGrandmaEnabled(boolean enabled) {
        settings.setGrandmaEnabled(enabled);
    }

    @Override
    public String getIpAddress() {
        return settings.getIpAddress();
    }

    @Override
    public Observable<Boolean> observePlayerChecked() {
        return settings.observePlayerChecked();
    }

    /**
     * replace removes every occurrence of the marker, not only a prefix or suffix; for example
     * "AuthByIP123" becomes "123", and a value without the marker is returned unchanged.
     */
    @Override
    public String getDeviceId() {
        return settings.getDeviceId().replace("AuthByIP", "");
    }

    @Override
    public void setStartChecked(boolean checked) {
        settings.setStartChecked(checked);
    }

    @Override
    public Observable<Boolean> observeStartChecked() {
        return settings.observeStartChecked();
    }

    @Override
    public Observable<Boolean> observeGrandmaEnabled() {
        return settings.observeGrandmaEnabled();
    }

    @Override
    public Observable<Boolean> observeProgramChecked() {
        return settings.observeProgramChecked();
    }

    @Override
    public void setProgramChecked(boolean checked) {
        settings.setProgramChecked(checked);
    }

    /**
     * Applies the same marker removal as getDeviceId to the version string.
     */
    @Override
    public String getSoftwareVersion() {
        return settings.getSoftwareVersion().replace("AuthByIP","");
    }

    /**
     * Goes through this class's setters rather than the store directly, so any logic added to
     * those setters also runs on reset. setPlayerChecked is not called here, so the player flag
     * keeps its current value.
     */
    @Override
    public void reboot() {
        setStartChecked(false);
        setDebugMode(false);
        setGrandmaEnabled(false);
        setProgramChecked(false);
        setUserPermission(false);
        setScreenChecked(false);

        // Raised only after all six writes have been issued.
        EventHelper.handleEvent("RESET_SETTINGS");
    }
}
