/*
 * Loads and drives the page of one video. open resets the state and starts two independent
 * requests, one for the detail and one for the favourite flag; a successful detail then triggers
 * the episodes of its first season. Every playback except the trailer goes through play, which
 * asks the loader for a stream and hands it to KinozalPresenter.play. The buttons read videoItem,
 * videoDetail and isFavorite, so they do nothing before open.
 */
package com.lorranix.ngtv.kinozal.ui.presenters

import com.lorranix.ngtv.kinozal.FilmItem
import com.lorranix.ngtv.kinozal.data.model.Episode
import com.lorranix.ngtv.kinozal.data.model.Person
import com.lorranix.ngtv.kinozal.data.model.Season
import com.lorranix.ngtv.kinozal.data.model.VideoDetail
import com.lorranix.ngtv.kinozal.data.model.VideoItem
import com.lorranix.ngtv.kinozal.data.service.KinozalLoader
import com.lorranix.ngtv.kinozal.ui.views.KinozalDetailProgramView
import com.lorranix.ngtv.mvp.base.BasePresenter
import database.KinozalDb
import schedulers.SchedulerProvider

/**
 * A video's page: its detail, seasons and episodes, the favourite mark, and the watch and trailer
 * buttons. A refused stream (KinozalPlaylistError) shows the server's message.
 */
class KinozalDetailProgramPresenter(
    private val kinozalPresenter: KinozalPresenter,
    private val loader: KinozalLoader,
    private val kinozalDb: KinozalDb,
    private val schedulerProvider: SchedulerProvider,
) : BasePresenter<KinozalDetailProgramView>() {

    var videoItem: VideoItem? = null
        private set
    var videoDetail: VideoDetail? = null
        private set
    var isFavorite = false
        private set

    fun open(videoItem: VideoItem) {
        // Drops requests still running for the previous video, so a late answer cannot paint this
        // video's page.
        clearDisposables()
        this.videoItem = videoItem
        // Cleared so that watchVideo and watchTrailer never use the previous video's title or
        // trailer while the new detail loads.
        videoDetail = null
        view?.showLoading(videoItem)
        addDisposable(loader.loadVideoDetail(videoItem.id)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                videoDetail = it
                view?.showDetail(it)
                it.seasons?.firstOrNull()?.let(::onSeasonSelected)
            }, ::showError))
        addDisposable(kinozalDb.isFavorite(videoItem.id)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ showFavorite(it) }, ::showError))
    }

    fun onSeasonSelected(season: Season) {
        addDisposable(loader.loadEpisodes(season.id)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ view?.showEpisodes(it) }, ::showError))
    }

    fun onEpisodeSelected(episode: Episode) {
        // An episode without an id returns here and plays nothing; otherwise its own title and
        // saved share travel with the stream.
        play(episode.title, episode.progress, episode.id ?: return)
    }

    fun onPersonSelected(person: Person) = kinozalPresenter.onPersonSelected(person)

    fun onRecommendationSelected(videoItem: VideoItem) = open(videoItem)

    fun watchVideo() {
        val item = videoItem ?: return
        // The detail's title is preferred once it has loaded; the progress is the item's own,
        // which may be null.
        play(videoDetail?.title ?: item.title, item.progress)
    }

    fun watchTrailer() {
        val item = videoItem ?: return
        val url = videoDetail?.trailerUrl ?: return
        // Progress stays null and isTrailer is set, so KinozalPresenter.play neither reads nor
        // saves a position for it.
        kinozalPresenter.play(FilmItem(item, videoDetail?.title, url, null, isTrailer = true))
    }

    fun addFavorite() {
        val item = videoItem ?: return
        val change = if (isFavorite) kinozalDb.removeFavorite(item.id) else kinozalDb.addFavorite(item)
        // The new state is worked out before the write and shown only once the database call
        // succeeds; on failure the mark stays as it was.
        val favorite = !isFavorite
        addDisposable(change
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ showFavorite(favorite) }, ::showError))
    }

    fun backList() {
        clearDisposables()
        view?.close()
    }

    private fun play(title: String?, progress: Int?, episodeId: Int? = null) {
        val item = videoItem ?: return
        // A Maybe that completes empty, when the playlist has no src, calls neither handler:
        // nothing plays and no message shows.
        addDisposable(loader.loadFilm(item, title, progress, episodeId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(kinozalPresenter::play, ::showError))
    }

    private fun showFavorite(favorite: Boolean) {
        isFavorite = favorite
        view?.showFavorite(favorite)
    }

    private fun showError(error: Throwable) {
        // The error's message can be null; the view receives it as it is.
        view?.showError(error.message)
    }
}
