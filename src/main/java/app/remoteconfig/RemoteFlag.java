/*
 * Feature toggle whose state is read from remote configuration under a fixed key.
 */
package app.remoteconfig;

import android.content.Context;

import app.features.FeatureToggle;

public class RemoteFlag implements FeatureToggle {
    private final String key;

    private RemoteFlag(String key) {
        this.key = key;
    }

    public static RemoteFlag of(String key) {
        return new RemoteFlag(key);
    }

    @Override
    public boolean isEnabled(Context context) {
        // Nothing is cached: every call reads the current value through the RemoteConfigs
        // singleton.
        return RemoteConfigs.getInstance().getConfig().getBoolean(key);
    }

    public String getValue(Context context) {
        return RemoteConfigs.getInstance().getConfig().getString(key);
    }
}
