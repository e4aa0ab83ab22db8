/*
 * Shows a program by selecting it in the store, then loading its details and episodes together;
 * once both finish it builds a ProgramDetailModel on the main thread and hands it to the view.
 * Choosing a season reloads only that season's episodes, and playing goes to FilmOnTvController
 * before the subscribed actions run. Each subscription goes into the base presenter's disposables,
 * so onStop or unbindView cancels any load still running.
 */
package com.lorranix.ngtv.mediateka.ui.program_detail

import actions.ExtendAction
import com.lorranix.ngtv.mediateka.FilmOnTvController
import com.lorranix.ngtv.mediateka.MediatekaStore
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import com.lorranix.ngtv.mvp.base.BasePresenter
import com.lorranix.ngtv.widgets.tagview.TagView
import io.reactivex.Completable
import posters.PosterItem
import schedulers.SchedulerProvider

/**
 * Loads a program's details, seasons and episodes through the archive's store and shows them;
 * playing hands the program to FilmOnTvController and then runs the subscribed actions.
 */
class DefaultProgramDetailPresenter(
    private val store: MediatekaStore,
    private val filmOnTv: FilmOnTvController,
    private val schedulers: SchedulerProvider
) : BasePresenter<ProgramDetailView>(), ProgramDetailPresenter {

    /**
     * Filled only by subscribe and never emptied. Every playProgram runs each action in the order
     * it was added, so an action subscribed twice runs twice.
     */
    private val actions = mutableListOf<ExtendAction<*>>()

    override fun onStart() {}

    override fun onStop() = clearDisposables()

    override fun subscribe(action: ExtendAction<*>) {
        actions.add(action)
    }

    override fun showProgram(program: MediatekaProgram?) {
        // A null program closes the view and loads nothing. With no view attached the call does
        // nothing at all.
        if (program == null) return view?.close() ?: Unit
        store.selectProgram(program)
        view?.setData(program)
        view?.setTitleAppBar(program.fullNameWithoutType)
        view?.showLoading()
        // mergeArray completes only after both loads complete, so showDetails sees details and
        // episodes together. If either load fails, showError runs and the model is never built.
        addDisposable(Completable.mergeArray(store.loadProgramDetails(program), store.loadEpisodes(program))
            .observeOn(schedulers.mainThread())
            .subscribe({ view?.showDetails(buildModel(program)) }, { view?.showError(program, it) }))
    }

    override fun playProgram(program: MediatekaProgram) {
        filmOnTv.play(program)
        actions.forEach { it.invoke() }
    }

    override fun openProgram(program: MediatekaProgram?) = showProgram(program)

    override fun selectSeason(season: MediatekaSeason) {
        addDisposable(store.loadEpisodes(season)
            .observeOn(schedulers.mainThread())
            .subscribe({
                view?.setSelectedSeason(season)
                // The list is rebuilt from the store's holder after the season's load. The entry
                // matching the store's current program is marked as current.
                view?.setEpisodes(episodeItems(store.currentProgram))
            }, { view?.showError(season, it) }))
    }

    /**
     * An episode counts as current when its programId equals that of the given program. isWatched
     * is always false here.
     */
    private fun episodeItems(current: MediatekaProgram) = store.seasonsHolder.episodes.map {
        EpisodeItem(it, isCurrent = it.programId == current.programId, isWatched = false)
    }

    private fun buildModel(program: MediatekaProgram): ProgramDetailModel {
        val holder = store.seasonsHolder
        val images = holder.details?.images.orEmpty()
        val tags = listOfNotNull(program.year) + holder.details?.tags.orEmpty()
        // The program's year, when present, comes first among the tags, so a year plus two detail
        // tags gives three tags. With 0 images the flags give atLeastOne false and
        // onlyOneOrMissing true; 1 image gives both true; 2 or more give only atLeastOne.
        return ProgramDetailModel.Builder()
            .withTitle(program.fullNameWithoutType)
            .withDescription(holder.details?.description.orEmpty())
            .withPoster(program.poster)
            .withChannelLogo(program.channel?.logo)
            .withQuality(program.quality)
            .withRatingImdb(program.ratingImdb)
            .withRatingKinopoisk(program.ratingKinopoisk)
            .withArrayPosters(ArrayList(images.map { PosterItem(it) }))
            .withAtLeastOneImage(images.isNotEmpty())
            .withOnlyOneImageOrImageMissing(images.size <= 1)
            .withArrayTags(ArrayList(tags.map { TagView.Tag(it) }))
            .withAtLeastOneTag(tags.isNotEmpty())
            .withCanPlayProgram(holder.isAvailable)
            .withShows(program.hasPrevNext)
            .withSeasons(holder.seasons.excludeCurrentSeasons(program).orEmpty())
            .withEpisodes(episodeItems(program))
            .withNeedFocusOnTitle(false)
            .withNeedFocusOnDescription(false)
            .build()
    }
}
