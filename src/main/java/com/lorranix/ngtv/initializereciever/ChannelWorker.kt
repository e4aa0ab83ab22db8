/*
 * Reads and cleans up this app's channel and preview-program rows in the Android TV provider.
 * getChannels turns every row the resolver returns into a Channel. getChannelIdByName and
 * getMediatekaChannelId search that list by display name and return -1 when nothing matches;
 * getLocalizedText supplies the names in a fixed locale. deleteProgramsForChannel scans preview
 * programs and deletes those bound to one channel. No state is kept between calls, so every lookup
 * queries the provider again.
 */
package com.lorranix.ngtv.initializereciever

import android.content.Context
import android.content.res.Configuration
import java.util.Locale
import ua.timomega.tv.R
import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.TvContractCompat

class ChannelWorker(
    private val context: Context
) {

    fun getChannels(): List<Channel> {
        val channels = mutableListOf<Channel>()
        // use closes the cursor even if fromCursor throws; a null cursor leaves the list empty.
        context.contentResolver.query(TvContractCompat.Channels.CONTENT_URI, Channel.PROJECTION, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                channels.add(Channel.fromCursor(cursor))
            }
        }
        return channels
    }

    /**
     * Re-queries all channels on each call; the first match wins when names repeat, and -1 is the
     * not-found value that callers test for.
     */
    fun getChannelIdByName(name: String): Long = getChannels().firstOrNull { it.displayName == name }?.id ?: -1L

    fun getMediatekaChannelId(): Long {
        val englishChannelId = getChannelIdByName(getLocalizedText(context.applicationContext, Locale.forLanguageTag("en"), R.string.mediateka_name))
        val ukrainianChannelId = getChannelIdByName(getLocalizedText(context, Locale.forLanguageTag("uk"), R.string.mediateka_name))
        // The English name is tried first, and the Ukrainian id is used only when no English-named
        // channel exists, e.g. en -1 and uk 12 give 12.
        return if (englishChannelId == -1L) ukrainianChannelId else englishChannelId
    }

    fun getLocalizedText(context: Context, requestedLocale: Locale, resourceId: Int): String {
        // Copies the configuration so the locale change affects only the derived context, not the
        // caller's resources.
        val myConfig = Configuration(context.resources.configuration)
        myConfig.setLocale(requestedLocale)
        return context.createConfigurationContext(myConfig).getText(resourceId).toString()
    }

    fun deleteProgramsForChannel(channelId: Long) {
        val listIdForDelete = mutableListOf<Long>()
        context.contentResolver.query(TvContractCompat.PreviewPrograms.CONTENT_URI, null, null, null, null)?.let { cursor ->
            try {
                // This guard is needed because the do-while reads the first row before checking
                // moveToNext.
                if (cursor.count > 0) {
                    val channelIdIndex = cursor.getColumnIndexOrThrow("channel_id")
                    val programIdIndex = cursor.getColumnIndexOrThrow("_id")
                    cursor.moveToFirst()
                    do {
                        // Rows with a null channel_id or a null _id are skipped rather than
                        // matched.
                        val id = if (cursor.isNull(channelIdIndex)) null else cursor.getLong(channelIdIndex)
                        if (id != null) {
                            if (id == channelId) {
                                val programId = if (cursor.isNull(programIdIndex)) null else cursor.getLong(programIdIndex)
                                if (programId != null) listIdForDelete.add(programId)
                            }
                        }
                    } while (cursor.moveToNext())
                }
            } catch (e: Throwable) {
                // A failure mid-scan is only printed, and ids gathered so far are still deleted
                // below.
                e.printStackTrace()
            } finally {
                cursor.close()
            }
        }
        // Deletion starts only after the cursor is closed, one program URI per collected id.
        for (programId in listIdForDelete) {
            context.contentResolver.delete(TvContractCompat.buildPreviewProgramUri(programId), null, null)
        }
    }
}
