/*
 * Episode of a media-library program: it inherits the program model, fills gaps from its parent
 * program, and is identified by four ids rather than by object. NULL is a singleton episode also
 * tagged as MediatekaProgram.NullProgram.
 */
package com.lorranix.ngtv.mediateka.data.model

open class MediatekaEpisode : MediatekaProgram() {

    private fun parseSeasonTitleIfCan(title: String?): String? {
        val result = "".toRegex().find(title?: "")
        return if (result?.value.isNullOrBlank()) null else result?.value
    }

    // Недостающие поля берутся из родительской программы
    fun copyDataFromTree(program: MediatekaProgram?) {

        // The poster, detailUrl and ratings keep the episode's own value when it is non-null. The
        // categoryId and rootProgram lines below work the other way and take the parent's value
        // whenever it is non-null.
        this.poster = if (this.poster == null) program?.poster else this.poster
        this.detailUrl = if (this.detailUrl == null) program?.detailUrl else this.detailUrl
        this.categoryId = program?.categoryId ?: this.categoryId
        this.ratingImdb = if (this.ratingImdb == null) program?.ratingImdb else this.ratingImdb
        this.ratingKinopoisk = if (this.ratingKinopoisk == null) program?.ratingKinopoisk else this.ratingKinopoisk
        this.rootProgram = program?.rootProgram ?: rootProgram
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MediatekaEpisode

        // Titles and other fields are ignored, so episodes with the same program, season list,
        // season and part ids are equal.
        if (programId != other.programId) return false
        if (seasonListId != other.seasonListId) return false
        if (seasonId != other.seasonId) return false
        if (programPartId != other.programPartId) return false

        return true
    }

    /**
     * Example: ids 5, 2, 3 and 1 give ((5*31+2)*31+3)*31+1 = 150971. This must stay in step with
     * equals.
     */
    override fun hashCode(): Int {
        var result = programId
        result = 31 * result + seasonListId
        result = 31 * result + seasonId
        result = 31 * result + programPartId
        return result
    }

    object NULL : MediatekaEpisode(), MediatekaProgram.NullProgram

    val seasonTitle: String?
        get() = parseSeasonTitleIfCan(title)


    override val nameSeasonAndEpisode: String
        get() = titlePart ?: fullNameWithoutType
}
