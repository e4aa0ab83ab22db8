/*
 * Wraps one private SharedPreferences file for reads and writes by key. Each write opens its own
 * editor and applies it, and the get and set operators give storage[key] syntax for strings.
 */
package storage

import android.content.Context

/**
 * The app's own key-value settings, kept in SharedPreferences.
 */
class AppStorage(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Null when the key was never written or has been removed; the get operator reads through here
     * too.
     */
    fun getString(key: String): String? = prefs.getString(key, null)

    /**
     * An absent key reads as false, so false cannot be told apart from never set.
     */
    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    /**
     * apply() changes the in-memory values at once and writes to disk in the background, so a read
     * right after it sees the new value.
     */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /** A null value removes the key. */
    fun put(key: String, value: String?) = putString(key, value)

    operator fun get(key: String): String? = getString(key)

    operator fun set(key: String, value: String?) = putString(key, value)

    /**
     * PREFS_NAME names the preferences file; the other constants are keys within it, shared by the
     * app's callers.
     */
    companion object {
        private const val PREFS_NAME = "app_storage"
        const val UNIQ_KEY = "uniq"
        const val APP_LANGUAGE = "app_language"
        const val KEY_LOGGED_IN = "logged_in"
        const val KEY_TARIFF = "tariff"
        const val B2C_MODE = "b2c_mode"
        const val MEDITEKA_PROGRAM = "mediateka_program"
        const val PAID_MEDIATEKA_PROGRAM = "paid_mediateka_program"
        const val PAID_CHANNEL_ID = "paid_channel_id"
        const val PAYMENT_METHOD = "payment_method"
        const val PAYMENT_ORDER_ID = "payment_order_id"
        const val PAYMENT_WORK_ID = "payment_work_id"
    }
}
