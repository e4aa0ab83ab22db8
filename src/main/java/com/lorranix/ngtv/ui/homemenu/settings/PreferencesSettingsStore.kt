/*
 * Each setting is a boolean under its own key in the private preference file named settings. Every
 * write also pushes that key onto a shared subject, so observers read the value again. The store
 * also answers device queries: the app's version name, the first non-loopback IPv4 address and the
 * stored unique id, each empty when there is none.
 */
package com.lorranix.ngtv.ui.homemenu.settings

import android.content.Context
import com.lorranix.debuglogger.LoggerManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import storage.AppStorage
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * The settings flags kept in SharedPreferences (all off until set); each observer gets the stored
 * value and then every value written after it. The user's permission to send error reports switches
 * the debug logger on or off, and with it its overlay and history in the settings.
 */
class PreferencesSettingsStore(
    private val context: Context,
    private val appStorage: AppStorage,
    private val loggerManager: LoggerManager
) : SettingsStore {

    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    /**
     * Carries key names, not values; subscribers read the value back from the preferences.
     */
    private val changes = PublishSubject.create<String>()

    private fun set(key: String, value: Boolean) {
        // apply() updates the in-memory preferences before it returns, so the getBoolean in
        // observe already sees the new value when onNext fires.
        prefs.edit().putBoolean(key, value).apply()
        changes.onNext(key)
    }

    /**
     * startWith gives every subscriber the current value at once; a key never written reads as
     * false.
     */
    private fun observe(key: String): Observable<Boolean> =
        changes.filter { it == key }.startWith(key).map { prefs.getBoolean(key, false) }

    override fun setStartChecked(value: Boolean) = set("start", value)
    override fun setGrandmaEnabled(value: Boolean) = set("grandma", value)
    override fun setDebugMode(value: Boolean) = set("debug_mode", value)
    override fun setScreenChecked(value: Boolean) = set("full_screen", value)
    override fun setPlayerChecked(value: Boolean) = set("lite_player", value)
    override fun setProgramChecked(value: Boolean) = set("current_program", value)
    override fun setUserPermission(value: Boolean) {
        set("send_reports", value)
        loggerManager.setOverlayEnabled(value)
    }

    override fun observeStartChecked() = observe("start")
    override fun observeGrandmaEnabled() = observe("grandma")
    override fun observeDebugMode() = observe("debug_mode")
    override fun observeScreenChecked() = observe("full_screen")
    override fun observePlayerChecked() = observe("lite_player")
    override fun observeProgramChecked() = observe("current_program")
    override fun observeUserPermission() = observe("send_reports")

    override fun getSoftwareVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    /**
     * A null interface list or no matching address gives an empty string.
     */
    override fun getIpAddress(): String = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        .flatMap { it.inetAddresses.toList() }
        .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress.orEmpty()

    override fun getDeviceId(): String = appStorage.getString(AppStorage.UNIQ_KEY).orEmpty()
}
