/*
 * Specialises a media-library entry for seasons and episodes. An instance can be built as a copy
 * of a MediatekaProgram and filled in later from a parent entry with copyDataFromTree. It reports
 * availability as 90 days from its watched timestamp rather than by the base rule.
 */
package com.lorranix.ngtv.mediateka.data.model

open class MediatekaSeason() : MediatekaProgram() {

    private var storedTimeAvailableSec = System.currentTimeMillis()

    /**
     * Availability is timeFlagAddToWatchedMe plus 90 days, i.e. 7776000 seconds.
     */
    override var timeAvailableSec: Long
        get() = timeFlagAddToWatchedMe.plus(90L.times(24L.times(60L.times(60L))))
        set(value) {
            storedTimeAvailableSec = value
        }

    /**
     * An entry without a parsed series id counts as a film.
     */
    val isFilm: Boolean
        get() = seasonId == ID_NULL

    fun copyDataFromTree(program: MediatekaProgram?) {
        // The root is taken over even for films; the other fields are filled only for episodes.
        rootProgram = program?.rootProgram ?: rootProgram
        if (isFilm) return
        // Own values win for poster, detail link and ratings, but categoryId is overwritten
        // whenever a parent is given.
        poster = poster ?: program?.poster
        detailUrl = detailUrl ?: program?.detailUrl
        categoryId = program?.categoryId ?: categoryId
        ratingImdb = ratingImdb ?: program?.ratingImdb
        ratingKinopoisk = ratingKinopoisk ?: program?.ratingKinopoisk
    }

    override val nameSeasonAndEpisode: String
        get() = fullName ?: ""

    /**
     * Everything after the first comma of the title, e.g. "Show, Episode 3" gives " Episode 3"
     * with its leading space; without a comma, the whole title.
     */
    val onlyPartName
        get() = "(?<=,)(.+)".toRegex().find(title ?: "")?.value ?: title

    constructor(mediatekaProgram: MediatekaProgram) : this() {
        channel = mediatekaProgram.channel
        programId = mediatekaProgram.programId
        rootProgram = mediatekaProgram.rootProgram
        titlePart = mediatekaProgram.titlePart
        title = mediatekaProgram.title
        // The URL setters parse ids here, then the next two lines overwrite them with the source's
        // stored ids, so the copy keeps those values even if they differ from its URLs.
        seasonsUrl = mediatekaProgram.seasonsUrl
        seriesUrl = mediatekaProgram.seriesUrl
        seasonId = mediatekaProgram.seasonId
        seasonListId = mediatekaProgram.seasonListId
        detailUrl = mediatekaProgram.detailUrl
        id = mediatekaProgram.id
        ratingKinopoisk = mediatekaProgram.ratingKinopoisk
        ratingImdb = mediatekaProgram.ratingImdb
        programPartId = mediatekaProgram.programPartId
        poster = mediatekaProgram.poster
        categoryId = mediatekaProgram.categoryId
        quality = mediatekaProgram.quality
        tsOffset = mediatekaProgram.tsOffset
        isPaidContent = mediatekaProgram.isPaidContent
        startAt = mediatekaProgram.startAt
        stopAt = mediatekaProgram.stopAt
    }

    object NULL : MediatekaSeason(), MediatekaProgram.NullProgram
}
