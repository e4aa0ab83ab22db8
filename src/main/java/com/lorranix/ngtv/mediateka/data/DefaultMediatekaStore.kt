/*
 * Keeps the archive's session state and runs the loads for the detail screen. The selected genre
 * and sort filters decide which program list is requested. loadProgramDetails and loadEpisodes
 * write their results into seasonsHolder as side effects and complete without a value, so callers
 * read seasonsHolder afterwards. The loading subject reports when a details load is in flight.
 * clear and release reset everything for the next visit.
 */
package com.lorranix.ngtv.mediateka.data

import com.lorranix.ngtv.mediateka.GenreStore
import com.lorranix.ngtv.mediateka.MediatekaRemoteApi
import com.lorranix.ngtv.mediateka.MediatekaStore
import com.lorranix.ngtv.mediateka.SeasonsSeriesHolder
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSortType
import filters.MediatekaFilters
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * The archive's state: the chosen genre and sort, the program on the detail screen and what was
 * loaded for it (seasonsHolder).
 */
class DefaultMediatekaStore(
    override val genreStore: GenreStore,
    private val remoteApi: MediatekaRemoteApi
) : MediatekaStore {

    /**
     * Starts at false and replays its latest value to each new subscriber, so a late observer
     * still sees the current state.
     */
    private val loading = BehaviorSubject.createDefault(false)

    override val filters = MediatekaFilters()

    override val seasonsHolder = SeasonsSeriesHolder()

    /**
     * Null means no genre is chosen, which isActive reports as inactive.
     */
    override var selectedGenre: Genre? = null
        private set

    override var program: MediatekaProgram = MediatekaProgram.NULL

    override val currentProgram: MediatekaProgram
        get() = program

    override val selectedSeason: MediatekaProgram
        get() = seasonsHolder.selectedSeason

    override val isActive: Boolean
        get() = selectedGenre != null

    override fun getListGenre(update: Boolean): Single<List<Genre>> = genreStore.getGenres(update)

    /** The genres after the rows that lead back to TV and to all programs. */
    override fun getListGenreExtended(update: Boolean): Single<List<Genre>> =
        genreStore.getGenres(update).map { listOf(Genre.BackToTV, Genre.Divider, Genre.All) + it }

    override fun clear() {
        selectedGenre = null
        program = MediatekaProgram.NULL
        seasonsHolder.clear()
    }

    /**
     * Clears the selection only when the given genre is the one selected, so a stale call cannot
     * undo a newer choice.
     */
    override fun unselectGenre(genre: Genre) {
        if (selectedGenre == genre) selectedGenre = null
    }

    override fun selectGenre(genre: Genre) {
        selectedGenre = genre
    }

    override fun setSelectedGenreId(genreId: Int?) {
        // A null id clears the selection. An unknown id selects Genre.All through findGenreById.
        selectedGenre = genreId?.let { genreStore.findGenreById(it) }
    }

    override fun selectProgram(program: MediatekaProgram) {
        this.program = program
    }

    override fun removeProgram(program: MediatekaProgram) {
        if (this.program == program) this.program = MediatekaProgram.NULL
    }

    override fun setSortType(sortType: MediatekaSortType) = filters.setSortType(sortType)

    /**
     * The sort filters are sent only for genres that can be sorted. Other genres get null and the
     * server's default order.
     */
    override fun getListPrograms(item: Genre, minCount: Int): Single<List<MediatekaProgram>> =
        genreStore.getFilteredPrograms(item, minCount, filters.takeIf { genreStore.isSortable(item) })

    /** Every page of all programs, not only the first. */
    override fun getListAllPrograms(minCount: Int): Single<List<MediatekaProgram>> =
        genreStore.getFilteredProgramsExtended(Genre.All, minCount, filters.takeIf { genreStore.isSortable(Genre.All) })

    /**
     * loading turns true on subscribe and false in doFinally, which runs on success, on error and
     * on dispose. The details and the availability flag are stored only on success.
     */
    override fun loadProgramDetails(program: MediatekaProgram): Completable =
        remoteApi.getProgramDetails(program)
            .doOnSubscribe { loading.onNext(true) }
            .doOnSuccess { (details, isAvailable) ->
                seasonsHolder.details = details
                seasonsHolder.isAvailable = isAvailable
            }
            .doFinally { loading.onNext(false) }
            .ignoreElement()

    /**
     * Loads the seasons of the program's season list and the episodes of the season it belongs to
     * (the first season when it belongs to none, the program itself when it has no seasons).
     */
    override fun loadEpisodes(program: MediatekaProgram): Completable =
        (if (program.hasSeasons) remoteApi.getSeasons(program.seasonListId) else Single.just(emptyList()))
            .flatMap { seasons ->
                seasons.forEach { it.copyDataFromTree(program) }
                seasonsHolder.seasons = seasons
                val season: MediatekaProgram = seasons.firstOrNull { it.seasonId == program.seasonId }
                    ?: seasons.firstOrNull() ?: program
                seasonsHolder.selectedSeason = season
                if (season.hasEpisodes) remoteApi.getEpisodes(season.seasonId) else Single.just(emptyList())
            }
            .doOnSuccess { episodes ->
                episodes.forEach { it.copyDataFromTree(program) }
                seasonsHolder.episodes = episodes
            }
            .ignoreElement()

    override fun observeIsLoading(): Observable<Boolean> = loading

    /**
     * Clears this store's state first, then releases the genre store and the remote API.
     */
    override fun release() {
        clear()
        genreStore.release()
        remoteApi.release()
    }
}
