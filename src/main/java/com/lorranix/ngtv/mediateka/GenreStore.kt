package com.lorranix.ngtv.mediateka

import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram

import fc.t_2

import filters.MediatekaFilters

interface GenreStore {
    val isFilterActive: Boolean
    fun observeCanFilter(): t_2<Boolean>
    fun getGenres(update: Boolean): t_2<List<Genre>>
    fun findGenreById(genreId: Int?): Genre
    fun isSortable(genre: Genre): Boolean
    fun isFilterable(genre: Genre): Boolean
    fun clearGenres()
    fun getFilteredPrograms(genre: Genre, minCount: Int, filters: MediatekaFilters?): t_2<List<MediatekaProgram>>
    fun getFilteredProgramsExtended(genre: Genre, minCount: Int, filters: MediatekaFilters?): t_2<List<MediatekaProgram>>
    fun release()
    fun reset()
}
