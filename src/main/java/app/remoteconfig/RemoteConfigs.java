/*
 * Holds one process-wide ConfigSource backed by Firebase Remote Config. getInstance creates the
 * holder on first use. Its constructor builds the Firebase-backed source, which applies settings
 * and defaults and starts a fetch-and-activate at once. Reads through getConfig go straight to
 * Firebase each time and log the key and value, so they reflect whatever values are active at the
 * moment of the call.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.Task;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import logging.AppLogger;

import ua.timomega.tv.R;

public class RemoteConfigs {
    private static RemoteConfigs inst;

    public static RemoteConfigs getInstance() {
        if (inst == null) {
            inst = new RemoteConfigs();
        }
        return inst;
    }

    private ConfigSource config;

    public RemoteConfigs() {
        config = new FirebaseConfigSource();
    }

    public ConfigSource getConfig() {
        return config;
    }


    private static class FirebaseConfigSource implements ConfigSource {

        private com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;

        public FirebaseConfigSource() {
            remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();

            // Apply default settings, then load the in-app default values.
            FirebaseRemoteConfigSettings config = new FirebaseRemoteConfigSettings.Builder().build();
            remoteConfig.setConfigSettingsAsync(config);
            remoteConfig.setDefaultsAsync(R.xml.remote_configs_default);

            // The fetch runs asynchronously. Reads made before it completes see in-app defaults or
            // previously activated values, not the fetched ones.
            remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(task -> onFetchComplete(task));
        }

        private static void onFetchComplete(Task<Boolean> task) {
            if (task.isSuccessful()) {
                AppLogger.log("Fetch And Activate Succeeded");
            } else {
                AppLogger.log("Fetch Failed: %s", task.getException().getMessage());
            }
        }

        private void logKeyValue(String key, String value) {
            AppLogger.log("Key: " + key + " value: " + value);
        }

        @Override
        public boolean getBoolean(String key) {
            // Firebase yields false for a key with neither a remote nor a default value.
            boolean v = remoteConfig.getBoolean(key);
            logKeyValue(key, Boolean.toString(v));
            return v;
        }

        @Override
        public String getString(String key) {
            String v = remoteConfig.getString(key);
            logKeyValue(key, v);
            return v;
        }
    }

}
