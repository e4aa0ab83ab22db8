/*
 * Contract for reading the kinozal catalogue as RxJava sources: filters, pages of videos,
 * playlists, episodes, filmographies, the terms approval and video details. Only loadFilm has a
 * body, so every implementation shares the way streams are found. It asks loadPlaylist for the
 * episode's id when one is given (episodeId 57 fetches playlist 57, not the video's), and
 * otherwise for the video's id. It yields nothing when the playlist has no src.
 */
package com.lorranix.ngtv.kinozal.data.service

import com.lorranix.ngtv.kinozal.FilmItem
import com.lorranix.ngtv.kinozal.data.model.AllFilters
import com.lorranix.ngtv.kinozal.data.model.Approve
import com.lorranix.ngtv.kinozal.data.model.Category
import com.lorranix.ngtv.kinozal.data.model.Episode
import com.lorranix.ngtv.kinozal.data.model.PersonFilmography
import com.lorranix.ngtv.kinozal.data.model.VideoDetail
import com.lorranix.ngtv.kinozal.data.model.VideoItem
import com.lorranix.ngtv.kinozal.data.model.VideoPlaylists
import com.lorranix.ngtv.kinozal.data.model.VideosPage
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The kinozal catalogue: pages start at 1.
 */
interface KinozalLoader {

    fun loadFilters(language: String): Single<AllFilters>

    /**
     * filters may be null; the grid passes its current SearchFilters, and each "All" row passes
     * one that holds only its genre.
     */
    fun loadVideoItems(category: Category, page: Int, filters: SearchFilters?): Single<VideosPage>

    fun searchVideos(query: String, page: Int): Single<VideosPage>

    fun loadPlaylist(videoItemId: Int): Single<VideoPlaylists>

    /** The stream of the video, or of its episode when episodeId is set, to play titled so; empty without a stream. */
    fun loadFilm(videoItem: VideoItem, title: String?, progress: Int?, episodeId: Int? = null): Maybe<FilmItem> =
        loadPlaylist(episodeId ?: videoItem.id).flatMapMaybe { playlist ->
            playlist.src?.let { Maybe.just(FilmItem(videoItem, title, it, progress, episodeId = episodeId)) } ?: Maybe.empty()
        }

    fun loadEpisodes(seasonId: Int): Single<List<Episode>>

    fun loadPersonFilmography(personId: Int): Single<PersonFilmography>

    fun loadApprove(): Single<Approve>

    fun loadVideoDetail(videoItemId: Int): Single<VideoDetail>
}
