/*
 * Contract for a genre source that loads genres, answers per-genre sort and filter checks, and
 * returns a genre's programs with a minimum count and optional filters, all as RxJava Singles.
 */
package com.lorranix.ngtv.mediateka

import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram

import io.reactivex.Single

import filters.MediatekaFilters

interface GenreStore {
    val isFilterActive: Boolean
    fun observeCanFilter(): Single<Boolean>
    fun getGenres(update: Boolean): Single<List<Genre>>
    /**
     * The id may be null, yet a non-null Genre must come back, so implementations need a fallback
     * for null or unknown ids.
     */
    fun findGenreById(genreId: Int?): Genre
    fun isSortable(genre: Genre): Boolean
    fun isFilterable(genre: Genre): Boolean
    fun clearGenres()
    fun getFilteredPrograms(genre: Genre, minCount: Int, filters: MediatekaFilters?): Single<List<MediatekaProgram>>
    fun getFilteredProgramsExtended(genre: Genre, minCount: Int, filters: MediatekaFilters?): Single<List<MediatekaProgram>>
    fun release()
    fun reset()
}
