package preferences

import android.content.Context

/**
 * Remembers whether a user is logged in on this device.
 */
class PreferencesHelper(context: Context) {

    private val prefs = context.getSharedPreferences("preferences_helper", Context.MODE_PRIVATE)

    fun setLoggedIn(loggedIn: Boolean) = prefs.edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply()

    private companion object {
        const val KEY_LOGGED_IN = "logged_in"
    }
}
