/*
 * Caches the genre list after the first successful load and serves it until it is cleared or a
 * refresh is asked for. It also fetches a genre's programs from the remote API, either the first
 * page or every page joined together. Filtering is always reported as off.
 */
package com.lorranix.ngtv.mediateka.data

import com.lorranix.ngtv.mediateka.GenreStore
import com.lorranix.ngtv.mediateka.MediatekaRemoteApi
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import filters.MediatekaFilters
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The archive's genres, loaded once and kept until cleared, and their programs. The extended list
 * holds every page of a genre.
 */
class DefaultGenreStore(private val remoteApi: MediatekaRemoteApi) : GenreStore {

    private var genres: List<Genre> = emptyList()

    /**
     * Always false, so observeCanFilter always emits false.
     */
    override val isFilterActive: Boolean
        get() = false

    override fun observeCanFilter(): Single<Boolean> = Single.just(isFilterActive)

    /**
     * The cached list is returned unless update is true or the cache is empty. An empty server
     * answer therefore gets requested again on the next call.
     */
    override fun getGenres(update: Boolean): Single<List<Genre>> =
        if (!update && genres.isNotEmpty()) Single.just(genres)
        else remoteApi.getGenres().doOnSuccess { genres = it }

    /**
     * A null id, an unknown id, or a call made before the genres have loaded gives Genre.All.
     */
    override fun findGenreById(genreId: Int?): Genre = genres.firstOrNull { it.id == genreId } ?: Genre.All

    override fun isSortable(genre: Genre): Boolean = genre.canSorted

    override fun isFilterable(genre: Genre): Boolean = genre.canFilter

    override fun clearGenres() {
        genres = emptyList()
    }

    override fun getFilteredPrograms(genre: Genre, minCount: Int, filters: MediatekaFilters?): Single<List<MediatekaProgram>> =
        remoteApi.getGenrePrograms(genre, 1, minCount, filters).map { it.first }

    /**
     * The first page tells how many pages there are. Pages 2 to that count are then fetched one
     * after another and appended in order. For example, pages = 3 fetches pages 2 and 3; pages = 0
     * or 1 gives an empty range, so reduce emits only the first page. Any page that fails fails
     * the whole result.
     */
    override fun getFilteredProgramsExtended(genre: Genre, minCount: Int, filters: MediatekaFilters?): Single<List<MediatekaProgram>> =
        remoteApi.getGenrePrograms(genre, 1, minCount, filters).flatMap { (first, pages) ->
            Observable.range(2, maxOf(0, pages - 1))
                .concatMapSingle { page -> remoteApi.getGenrePrograms(genre, page, minCount, filters).map { it.first } }
                .reduce(first) { all, page -> all + page }
        }

    override fun release() = clearGenres()

    override fun reset() = clearGenres()
}
