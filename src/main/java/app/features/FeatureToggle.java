package app.features;

import android.content.Context;

/**
 * A feature that is on or off for this app.
 */
public interface FeatureToggle {
    boolean isEnabled(Context context);
}
