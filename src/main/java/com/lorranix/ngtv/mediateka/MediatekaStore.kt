/*
 * Central state holder for the media library: it keeps the selected genre, program and season, the
 * sort type and the filters. It hands out genre and program lists as Singles and loads details and
 * episodes as Completables. Genre logic is reached through genreStore and season data through
 * seasonsHolder.
 */
package com.lorranix.ngtv.mediateka

import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSortType

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import filters.MediatekaFilters

interface MediatekaStore {

    val isActive: Boolean

    fun getListGenre(update: Boolean = false): Single<List<Genre>>

    fun clear()

    fun unselectGenre(genre: Genre)

    fun selectGenre(genre: Genre)

    var program: MediatekaProgram

    fun loadProgramDetails(program: MediatekaProgram): Completable

    val filters: MediatekaFilters?

    val currentProgram: MediatekaProgram

    /**
     * Unlike the other calls, this is an Observable, so it can emit many loading changes rather
     * than one value.
     */
    fun observeIsLoading(): Observable<Boolean>

    fun setSelectedGenreId(genreId: Int?)

    fun selectProgram(program: MediatekaProgram)

    fun removeProgram(program: MediatekaProgram)

    fun getListPrograms(item: Genre, minCount: Int): Single<List<MediatekaProgram>>

    fun getListAllPrograms(minCount: Int): Single<List<MediatekaProgram>>

    fun loadEpisodes(program: MediatekaProgram): Completable

    val selectedGenre: Genre?

    val genreStore: GenreStore

    fun setSortType(sortType: MediatekaSortType)

    fun release()

    val seasonsHolder: SeasonsSeriesHolder

    fun getListGenreExtended(update: Boolean = false): Single<List<Genre>>

    val selectedSeason: MediatekaProgram
}
