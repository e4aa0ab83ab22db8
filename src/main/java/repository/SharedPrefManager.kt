/*
 * Every getter reads SharedPreferences afresh and every save writes one key through apply, so a
 * read right after a save already sees the new value. The licence is kept as Gson JSON and read
 * back into the same class.
 */
package repository

import android.content.Context
import com.google.gson.Gson
import com.lorranix.omegatv.auth.domain.model.LicenseInfo

/**
 * The last watched channel and the provider's licence page, kept in SharedPreferences.
 */
class SharedPrefManager(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val channelIndex: Int
        get() = prefs.getInt(KEY_CHANNEL_INDEX, 0)

    /**
     * Reads NO_CHANNEL (-1) when no id was saved or after clearChannelId.
     */
    val channelId: Int
        get() = prefs.getInt(KEY_CHANNEL_ID, NO_CHANNEL)

    /**
     * A missing address or name reads as an empty string, never null.
     */
    val channelUrl: String
        get() = prefs.getString(KEY_CHANNEL_URL, "").orEmpty()

    val channelName: String
        get() = prefs.getString(KEY_CHANNEL_NAME, "").orEmpty()

    /**
     * With nothing stored this gives LicenseInfo.infoNull(); a new Gson is made on each read and
     * write.
     */
    val licenseInfo: LicenseInfo
        get() = prefs.getString(KEY_LICENSE, null)?.let { Gson().fromJson(it, LicenseInfo::class.java) }
            ?: LicenseInfo.infoNull()

    fun saveChannelIndex(index: Int) = prefs.edit().putInt(KEY_CHANNEL_INDEX, index).apply()

    fun saveChannelId(channelId: Int) = prefs.edit().putInt(KEY_CHANNEL_ID, channelId).apply()

    fun saveChannelUrl(url: String) = prefs.edit().putString(KEY_CHANNEL_URL, url).apply()

    fun saveChannelName(name: String) = prefs.edit().putString(KEY_CHANNEL_NAME, name).apply()

    fun setLicenseInfo(info: LicenseInfo) = prefs.edit().putString(KEY_LICENSE, Gson().toJson(info)).apply()

    /** Forgets the last channel's index, address and name. */
    fun clearChannelData() = prefs.edit()
        .remove(KEY_CHANNEL_INDEX).remove(KEY_CHANNEL_URL).remove(KEY_CHANNEL_NAME).apply()

    /**
     * clearChannelData leaves the id in place; only this removes it.
     */
    fun clearChannelId() = prefs.edit().remove(KEY_CHANNEL_ID).apply()

    companion object {
        const val NO_CHANNEL = -1
        private const val PREFS_NAME = "playlist"
        private const val KEY_CHANNEL_INDEX = "channel_index"
        private const val KEY_CHANNEL_ID = "channel_id"
        private const val KEY_CHANNEL_URL = "channel_url"
        private const val KEY_CHANNEL_NAME = "channel_name"
        private const val KEY_LICENSE = "license_info"
    }
}
