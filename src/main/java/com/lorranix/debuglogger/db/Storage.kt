/*
 * Keeps the logger's settings, user id and active flag in a private SharedPreferences file.
 * Settings are stored as Gson JSON under a single key, and the getters supply defaults when a
 * value is absent. Writes use apply, which updates memory at once and writes to disk in the
 * background.
 */
package com.lorranix.debuglogger.db

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import settings.LoggerSettings

class Storage (context: Application) {

    private val preferences = context.getSharedPreferences("logger_storage", Context.MODE_PRIVATE)

    fun loadSettings(): LoggerSettings {
        return try {
            // Any parse failure, and no saved settings, fall back to the default settings.
            Gson().fromJson(
                preferences.getString(SETTINGS_KEY, ""),
                LoggerSettings::class.java
            ) ?: LoggerSettings.default()
        } catch (th: Throwable) { LoggerSettings.default() }
    }

    /**
     * Missing or blank ids, such as "   ", come back as "UNIQ_UNDEFINED".
     */
    fun getUserId(): String {
        val id = preferences.getString(USER_ID_KEY, "")
        return if (id.isNullOrBlank()) "UNIQ_UNDEFINED" else id
    }

    /**
     * Returns false until setActive(true) has been saved.
     */
    fun isActive() = preferences.getBoolean(ACTIVE_KEY, false)

    fun saveSettings(settings: LoggerSettings) {
        preferences.edit().putString(SETTINGS_KEY, Gson().toJson(settings)).apply()
    }

    fun saveUserId(userId: String?) {
        preferences.edit().putString(USER_ID_KEY, userId).apply()
    }

    fun setActive(active: Boolean) {
        preferences.edit().putBoolean(ACTIVE_KEY, active).apply()
    }

    companion object {
        private const val SETTINGS_KEY = "logger_setting"
        private const val USER_ID_KEY = "logger_user_id"
        private const val ACTIVE_KEY = "logger_active"
    }

}
