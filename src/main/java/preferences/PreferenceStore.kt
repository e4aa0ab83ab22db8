package preferences

import android.content.Context

/**
 * Plain string storage in SharedPreferences for values that live across app starts.
 */
class PreferenceStore(context: Context, name: String = "preference_store") {

    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()
}
