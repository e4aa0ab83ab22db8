package com.lorranix.ngtv.mediateka

import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSortType

import fc.a_2
import fc.n_2
import fc.t_2

import filters.MediatekaFilters

interface MediatekaStore {

    val isActive: Boolean

    fun getListGenre(update: Boolean = false): t_2<List<Genre>>

    fun clear()

    fun unselectGenre(genre: Genre)

    fun selectGenre(genre: Genre)

    var program: MediatekaProgram

    fun loadProgramDetails(program: MediatekaProgram): a_2

    val filters: MediatekaFilters?

    val currentProgram: MediatekaProgram

    fun observeIsLoading(): n_2<Boolean>

    fun setSelectedGenreId(genreId: Int?)

    fun selectProgram(program: MediatekaProgram)

    fun removeProgram(program: MediatekaProgram)

    fun getListPrograms(item: Genre, minCount: Int): t_2<List<MediatekaProgram>>

    fun getListAllPrograms(minCount: Int): t_2<List<MediatekaProgram>>

    fun loadEpisodes(program: MediatekaProgram): a_2

    val selectedGenre: Genre?

    val genreStore: GenreStore

    fun setSortType(sortType: MediatekaSortType)

    fun release()

    val seasonsHolder: SeasonsSeriesHolder

    fun getListGenreExtended(update: Boolean = false): t_2<List<Genre>>

    val selectedSeason: MediatekaProgram
}
