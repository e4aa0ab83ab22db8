/*
 * Models one media-library entry read from JSON through Gson's @Expose/@SerializedName fields, and
 * derives more state from it. Season-list and series ids are parsed out of the seasons and series
 * URLs, either by the URL setters or by parseSeasonsAndEpisodesId. Those ids drive hasSeasons,
 * hasEpisodes, equality and hashing. Times are stored in seconds with millisecond views. toProgram
 * maps the entry onto the EPG Program type and keeps a back reference to this entry.
 */
package com.lorranix.ngtv.mediateka.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorranix.ngtv.data.models.epg.Program
import java.io.Serializable

open class MediatekaProgram : Serializable {
    /**
     * ID_NULL (-1) marks an id that is absent from the data; hasSeasons and hasEpisodes test for
     * it.
     */
    @Expose
    @SerializedName("id")
    var id: Int = ID_NULL

    @Expose
    @SerializedName("prog_id")
    open var programId: Int = ID_NULL

    @Expose
    @SerializedName("seasons")
    var seasonsUrl: String? = null
        set(value) {
            field = value
            // A null URL leaves the previously parsed id in place, whereas
            // parseSeasonsAndEpisodesId resets it to ID_NULL.
            if (value != null) {
                seasonListId = parseSeasonsIdFromUrl(value)
            }
        }

    @Expose
    @SerializedName("series")
    var seriesUrl: String? = null
        set(value) {
            field = value
            if (value != null) {
                seasonId = parseSeriesIdFromUrl(value)
            }
        }

    /**
     * Not read from JSON but derived from seriesUrl; Gson writes fields by reflection and skips
     * setters, so parseSeasonsAndEpisodesId is what fills this after deserialisation.
     */
    open var seasonId: Int = ID_NULL

    open var seasonListId: Int = ID_NULL

    @Expose
    @SerializedName("prog_part_id")
    var programPartId: Int = ID_NULL

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("title_part")
    var titlePart: String? = null

    @Expose
    @SerializedName("title_sub")
    var titleSub: String? = null

    @Expose
    @SerializedName("start_at")
    var startAt: Long = 0

    /**
     * Start in seconds scaled to milliseconds, e.g. 90 becomes 90000.
     */
    val startAtMillis: Long
        get() = startAt * 1000

    @Expose
    @SerializedName("stop_at")
    var stopAt: Long = 0

    val stopAtMillis: Long
        get() = stopAt * 1000


    @Expose
    @SerializedName("channel")
    var channel: Channel? = null

    /**
     * An explicitly assigned id wins; otherwise the nested channel's id is used, or null when
     * there is no channel.
     */
    var channelId: Int? = null
        get() = field ?: channel?.id

    @Expose
    @SerializedName("ts_offset")
    var tsOffset: Int = 0

    @Expose
    @SerializedName("detail")
    var detailUrl: String? = null

    val hasSeasons: Boolean
        get() = seasonListId != ID_NULL

    val hasEpisodes: Boolean
        get() = seasonId != ID_NULL

    /**
     * True when either parsed id is present.
     */
    val hasPrevNext: Boolean
        get() = hasEpisodes || hasSeasons

    @Expose
    @SerializedName("episode")
    var episode: String? = null

    open val nameSeasonAndEpisode: String
        get() = title ?: fullNameWithoutType

    @Expose
    @SerializedName("imdb_rate")
    var ratingImdb: Float? = null

    @Expose
    @SerializedName("kinopoisk_rate")
    var ratingKinopoisk: Float? = null

    @Expose
    @SerializedName("year")
    var year: String? = null

    /**
     * Without a time of its own in the data, a program stays available for a week from its start.
     */
    @Expose
    @SerializedName("timeAvailable")
    open var timeAvailableSec: Long = 0
        get() = if (field != 0L) field else startAt + (60 * 60 * 24 * 7)

    var isPaidContent: Boolean = false

    var maxHeightPoster: Int = 800
        set(value) {
            // Clamps into 200..800, e.g. 1000 becomes 800, 150 becomes 200 and 500 stays 500.
            field = if (value > 800) 800 else if (value < 200) 200 else if (value == 0) 300 else value
        }

    @Expose
    @SerializedName("poster")
    var poster: String? = null

    @Expose
    @SerializedName("timeFlag")
    var timeFlagAddToWatchedMe: Long = 0

    @Expose
    @SerializedName("categoryId")
    var categoryId: Int = 0

    var quality: Quality = Quality.SD

    val fullName
        get() = if (titlePart.isNullOrBlank()) title else "$title $titlePart"

    /**
     * Takes the text from the first to the last double quote of the title, else between « and »,
     * else the whole title, else an empty string; e.g. Film "Name" yields Name.
     */
    val fullNameWithoutType
        get() = "(?<=\\\").*(?=\\\")".toRegex().find(title ?: "")?.value.let { if (it.isNullOrBlank()) "(?<=\\«).*(?=\\»)".toRegex().find(title ?: "")?.value else it }.let { if (it.isNullOrBlank()) title else it } ?: ""

    /**
     * Defaults to one week, 604800 seconds, and is copied into Program by toProgram.
     */
    var storageTimeSec: Long = 60L * 60 * 24 * 7

    var rootProgram: ProgramRoot = ProgramRoot.NULL
        get() {
            // Built lazily on first read: the NULL placeholder is replaced by a ProgramRoot
            // wrapping this entry and then cached.
            if (field is ProgramRoot.NULL) {
                field = ProgramRoot(this)
            }
            return field
        }

    /**
     * Shared singleton markers; NULL here and MediatekaSeason.NULL both implement NullProgram, so
     * either can be recognised through that interface.
     */
    object EndPoint : MediatekaProgram()
    object ProgramProgressItem : MediatekaProgram()
    interface NullProgram
    object NULL : MediatekaProgram(), NullProgram

    /**
     * Recomputes both ids from the current URLs, setting each to ID_NULL when its URL is null or
     * holds no number.
     */
    fun parseSeasonsAndEpisodesId() {
        seasonListId = parseSeasonsIdFromUrl(seasonsUrl)
        seasonId = parseSeriesIdFromUrl(seriesUrl)
    }

    override fun toString(): String {
        return javaClass.simpleName + "(id=$id,programId=$programId,programPartId=$programPartId," +
                " episodesId=$seasonId, seasonsId=$seasonListId " +
                " title=$title, titlePart=$titlePart startAt=$startAt" +
                ", stopAt=$stopAt, " +
                " channel=$channel, tsOffset=$tsOffset, detailUrl=$detailUrl, ratingImdb=$ratingImdb" +
                ", ratingKinopoisk=$ratingKinopoisk" +
                ", timeAvailableSec=$timeAvailableSec" +
                ", isPaidContent=$isPaidContent" +
                ", maxHeightPoster=$maxHeightPoster" +
                ", timeFlagAddToWatchedMe=$timeFlagAddToWatchedMe" +
                ", categoryId=$categoryId" +
                ", quality=$quality)"

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a MediatekaSeason never equals a plain
        // MediatekaProgram with identical ids.
        if (other?.javaClass != javaClass) return false

        other as MediatekaProgram

        if (id != other.id) return false
        if (startAt != other.startAt) return false
        if (stopAt != other.stopAt) return false
        if (programId != other.programId) return false
        if (seasonListId != other.seasonListId) return false
        if (seasonId != other.seasonId) return false

        return true
    }

    /**
     * Uses the same six fields as equals, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + startAt.hashCode()
        result = 31 * result + stopAt.hashCode()
        result = 31 * result + programId
        result = 31 * result + seasonListId
        result = 31 * result + seasonId
        return result
    }

    fun toProgram(): Program {
        return Program().let {
            // Without a channel the id becomes 0; the title falls back to titlePart, then to an
            // empty string, and titlePart is cleared.
            it.channelId = channel?.id ?: 0
            it.startAt = startAt
            it.offsetProgress = tsOffset
            it.programId = programId
            it.title = title ?: titlePart ?: ""
            it.titlePart = null
            it.stopAt = stopAt
            it.detailUrl = detailUrl
            it.id = id
            it.isFilmOnTv = true
            // Marked as a show only when a series id was parsed.
            it.isShows = hasEpisodes
            it.mediatekaProgram = this
            it.storageTimeSec = storageTimeSec
            it
        }
    }

    companion object {
        const val ID_NULL = -1
        /**
         * Reads the digits right after "seasons/", e.g. ".../seasons/42/list" gives 42. No match,
         * a null URL, or a number too large for Int (toInt throws) gives ID_NULL.
         */
        fun parseSeasonsIdFromUrl(url: String?): Int = if (url == null) ID_NULL
        else try {
            "(?<=seasons/)(\\d+)".toRegex().find(url)?.value?.toInt() ?: ID_NULL
        } catch (e: Throwable) {
            ID_NULL
        }

        /**
         * Same pattern, but for the digits after "series/".
         */
        fun parseSeriesIdFromUrl(url: String?): Int = if (url == null) ID_NULL
        else try {
            "(?<=series/)(\\d+)".toRegex().find(url)?.value?.toInt() ?: ID_NULL
        } catch (e: Throwable) {
            ID_NULL
        }
    }
}
