package com.lorranix.ngtv.kinozal.data.service

import com.lorranix.ngtv.kinozal.data.model.AllFilters
import com.lorranix.ngtv.kinozal.data.model.Approve
import com.lorranix.ngtv.kinozal.data.model.Category
import com.lorranix.ngtv.kinozal.data.model.Episode
import com.lorranix.ngtv.kinozal.data.model.PersonFilmography
import com.lorranix.ngtv.kinozal.data.model.VideoDetail
import com.lorranix.ngtv.kinozal.data.model.VideoPlaylists
import com.lorranix.ngtv.kinozal.data.model.VideosPage
import io.reactivex.Single

/**
 * The kinozal catalogue: pages start at 1.
 */
interface KinozalLoader {

    fun loadFilters(language: String): Single<AllFilters>

    fun loadVideoItems(category: Category, page: Int, filters: SearchFilters?): Single<VideosPage>

    fun searchVideos(query: String, page: Int): Single<VideosPage>

    fun loadPlaylist(videoItemId: Int): Single<VideoPlaylists>

    fun loadEpisodes(seasonId: Int): Single<List<Episode>>

    fun loadPersonFilmography(personId: Int): Single<PersonFilmography>

    fun loadApprove(): Single<Approve>

    fun loadVideoDetail(videoItemId: Int): Single<VideoDetail>
}
