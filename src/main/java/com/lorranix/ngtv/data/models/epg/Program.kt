/*
 * Describes one broadcast: its id, titles and start and stop times in epoch seconds come from
 * JSON, and it carries flags the client sets. Derived properties compute the duration and convert
 * seconds to milliseconds. Time checks compare against the device clock. Equality uses only the id
 * and the two times.
 */
package com.lorranix.ngtv.data.models.epg

import android.content.Context
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import formatting.TimeFormatter

open class Program {

    @Expose @SerializedName("id") var id: Int = 0
    @Expose @SerializedName("prog_id") var programId: Int = 0
    @Expose @SerializedName("title") var title: String = ""
    @Expose @SerializedName("title_part") var titlePart: String? = null
    @Expose @SerializedName("start_at") var startAt: Long = 0
    @Expose @SerializedName("stop_at") var stopAt: Long = 0
    @Expose @SerializedName("detail") var detailUrl: String? = null

    /**
     * Measured in seconds; for example, startAt 1000 and stopAt 4600 give 3600, so durationMs is
     * 3,600,000.
     */
    val duration: Long get() = stopAt - startAt
    val durationMs: Long get() = duration * 1000

    /**
     * The title part is appended after a space only when it is not blank and the program is not
     * flagged as a film on TV.
     */
    val fullName: String
        get() = if (!titlePart.isNullOrBlank() && !isFilmOnTv) "$title $titlePart" else title

    val startAtMillis: Long get() = startAt * 1000

    val stopAtMillis: Long get() = stopAt * 1000

    var channelId: Int = 0
    var isCanHasRecordProgram = false
        get() = field
    var offsetProgress = 0
    val offsetProgressMs: Int
        get() = offsetProgress * 1000

    var isFilmOnTv = false
    var isShows = false
    var mediatekaProgram: MediatekaProgram? = null

    /**
     * A default window of 604800 seconds, which is seven days. canPlayRecordProgram uses it to
     * limit how far back a recording may start.
     */
    var storageTimeSec: Long = 604800L

    /**
     * True while the program has not yet started.
     */
    fun isUnavailable() = System.currentTimeMillis() / 1000 < startAt

    /**
     * Both ends are inclusive, so at the shared second of back-to-back programs both count as
     * current.
     */
    fun isCurrent(): Boolean {
        val currentTime = System.currentTimeMillis() / 1000
        return currentTime in startAt..stopAt
    }

    /**
     * Requires the record flag, a start already in the past, and a start inside the storage
     * window. For example, at now = 1,000,000 s the start must be after 395,200 s.
     */
    fun canPlayRecordProgram(): Boolean {
        return isCanHasRecordProgram && startAtMillis < System.currentTimeMillis() &&
                startAt > System.currentTimeMillis().div(1000) - storageTimeSec
    }

    /**
     * Titles and flags are ignored, so programs with the same id and times compare equal. This
     * matches hashCode, which uses the same three fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val program = other as Program

        if (id != program.id) return false
        if (startAt != program.startAt) return false
        return stopAt == program.stopAt
    }

    override fun hashCode(): Int {
        var result = 31 * id + startAt.hashCode()
        return 31 * result + stopAt.hashCode()
    }

    /**
     * Joins the start date, the day of the start and the start and stop times, each produced by
     * TimeFormatter.
     */
    fun timeRecord(context: Context): String {

        return TimeFormatter.restoreDate(startAtMillis, "dd.MM") + " " +
                TimeFormatter.expandDay(startAtMillis) + " " +
                TimeFormatter.parseDateTimeToTime(startAtMillis, context) + "-" +
                TimeFormatter.parseDateTimeToTime(stopAtMillis, context)
    }

    override fun toString(): String {
        return "Program{" +
                "id=" + id +
                ", programId=" + programId +
                ", title='" + title + '\''.toString() +
                ", titlePart='" + titlePart + '\''.toString() +
                ", startAt=" + startAt +
                ", stopAt=" + stopAt +
                ", duration=" + duration +
                ", detailUrl='" + detailUrl + '\''.toString() +
                ", isFilmOnTv='" + isFilmOnTv + '\''.toString() +
                ", isShows='" + isShows + '\''.toString() +
                ", mediateka='" + mediatekaProgram + '\''.toString() +
                ", storageTimeSec='" + storageTimeSec + '\''.toString() +
                '}'.toString()
    }
}
