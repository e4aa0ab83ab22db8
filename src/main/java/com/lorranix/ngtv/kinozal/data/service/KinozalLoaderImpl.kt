/*
 * Loads Kinozal content as RxJava Singles from two sources. Watched and favorite lists come from
 * the local KinozalDb and are paged by the matching item and page mappers. Every other request
 * builds a URL through UrlCreator, calls KinozalApi and passes the result through
 * convertToSuccess. Each URL starts from the current session's kinozalUrl and playlist token. A
 * missing token throws while the URL is being built, so the exception escapes the method call
 * itself rather than arriving as a Single error.
 */
package com.lorranix.ngtv.kinozal.data.service

import com.lorranix.core.SessionManager
import com.lorranix.ngtv.kinozal.data.model.AllFilters
import com.lorranix.ngtv.kinozal.data.model.Approve
import com.lorranix.ngtv.kinozal.data.model.Category
import com.lorranix.ngtv.kinozal.data.model.Episode
import com.lorranix.ngtv.kinozal.data.model.KinozalSortType
import com.lorranix.ngtv.kinozal.data.model.PersonFilmography
import com.lorranix.ngtv.kinozal.data.model.VideoDetail
import com.lorranix.ngtv.kinozal.data.model.VideoPlaylists
import com.lorranix.ngtv.kinozal.data.model.VideosPage
import com.lorranix.ngtv.kinozal.data.model.convertToSuccess
import database.KinozalDb
import io.reactivex.Single
import java.util.regex.Pattern

class KinozalLoaderImpl(
    private val service: KinozalApi,
    val sessionManager: SessionManager,
    private val kinozalDb: KinozalDb,
) : KinozalLoader {
    /**
     * This lambda is evaluated on every call rather than once, so each URL uses the token of
     * whichever session is current at that moment; it throws UnsupportedOperationException when
     * the session, its content holder or the token is null.
     */
    val playlistToken: () -> String = {
        sessionManager.currentSession?.contentHolder?.playlistToken ?: throw UnsupportedOperationException("playlistToken is null")
    }
    /**
     * Created on first use; the inner class keeps no state and reads the session each time a URL
     * is built.
     */
    private val urlCreator by lazy { UrlCreator() }

    override fun loadFilters(language: String): Single<AllFilters> {
        return convertToSuccess(service.getAllFilters(urlCreator.getAllFiltersUrl(), language))
    }

    /**
     * WatchedMe and Favorite are paged from the local database and never reach the network, so
     * filters are ignored for them; every other category requests that page from the server.
     */
    override fun loadVideoItems(category: Category, page: Int, filters: SearchFilters?): Single<VideosPage> {
        if (category == Category.WatchedMe) {
            return kinozalDb.getWatched(page)
                .map(WatchedItemsMapper)
                .map(WatchedPageMapper(page))
        } else if (category == Category.Favorite) {
            return kinozalDb.getFavorites(page)
                .map(FavoriteItemsMapper)
                .map(FavoritePageMapper(page))
        } else {
            // Without filters the sort falls back to POPULAR and the year bounds are null. Empty
            // genre or country arrays become null through the nonEmpty fields, and non-empty ones
            // are joined with ", ", e.g. [3, 7] becomes "3, 7".
            return convertToSuccess(
                service.getCategoryVideos(
                    urlCreator.getCategoryListUrl(category.id, page),
                    sortType = filters?.sortType ?: KinozalSortType.POPULAR,
                    yearMax = filters?.yearMax,
                    yearMin = filters?.yearMin,
                    genreIds = filters?.nonEmptyGenreIds?.joinToString(),
                    countryIds = filters?.nonEmptyCountryIds?.joinToString(),
                )
            )
        }
    }

    override fun searchVideos(query: String, page: Int): Single<VideosPage> {
        return convertToSuccess(service.searchVideos(urlCreator.getSearchListUrl(), query, page))
    }

    /**
     * The flatMap through PlaylistMapper turns a playlist that carries restrictions into an error,
     * so subscribers only receive playlists without a restriction.
     */
    override fun loadPlaylist(videoItemId: Int): Single<VideoPlaylists> {
        return convertToSuccess(service.getVideoPlaylist(urlCreator.getVideoStreamUrl(videoItemId)))
            .flatMap(PlaylistMapper::invoke)
    }

    override fun loadEpisodes(seasonId: Int): Single<List<Episode>> {
        return convertToSuccess(service.getEpisodes(urlCreator.getSeasonListUrl(seasonId)))
    }

    override fun loadPersonFilmography(personId: Int): Single<PersonFilmography> {
        return convertToSuccess(service.getPersonFilmography(urlCreator.getPersonInfoUrl(personId)))
    }

    /**
     * The approve URL is built from the host root, not from UrlCreator's base URL; see
     * buildApproveUrl.
     */
    override fun loadApprove(): Single<Approve> {
        return convertToSuccess(service.approve(buildApproveUrl()))
    }

    override fun loadVideoDetail(videoItemId: Int): Single<VideoDetail> {
        return convertToSuccess(service.getVideoDetail(urlCreator.getVideoInfoUrl(videoItemId)))
    }

    private fun buildApproveUrl(): String {
        val url = sessionManager.currentSession?.contentHolder?.kinozalUrl
        var rootUrl = url
        // keep only the scheme and host of the kinozal url
        val pattern = Pattern.compile("(https?://).*?(?=/)")
        val matcher = pattern.matcher(url)
        if (matcher.find()) {
            rootUrl = url?.substring(matcher.start(), matcher.end())
        }
        return rootUrl + "/archive_megogo/client/" + playlistToken() + "/approve"
    }

    /**
     * Every path is appended to getBaseUrl, e.g. category 5, page 2 becomes kinozalUrl + "/" +
     * token + "/category/5/2/list.json".
     */
    inner class UrlCreator {

        fun getAllFiltersUrl(): String {
            return getBaseUrl() + "/filters/all.json"
        }

        fun getVideoInfoUrl(videoId: Int): String {
            return getBaseUrl() + "/video/" + videoId + "/info.json"
        }

        fun getPersonInfoUrl(peopleID: Int): String {
            return getBaseUrl() + "/people/" + peopleID + "/info.json"
        }

        fun getVideoStreamUrl(videoId: Int): String {
            return getBaseUrl() + "/video/" + videoId + "/stream.json"
        }

        fun getCategoryListUrl(categoryId: Int, page: Int): String {
            return getBaseUrl() + "/category/" + categoryId + "/" + page + "/list.json"
        }

        /**
         * The search URL carries no query or page; searchVideos passes those to the API as
         * separate arguments.
         */
        fun getSearchListUrl(): String {
            return getBaseUrl() + "/search/list.json"
        }

        fun getSeasonListUrl(seasonId: Int): String {
            return getBaseUrl() + "/video/season/" + seasonId + "/list.json"
        }

        /**
         * The session is read on every call, so a session change shows up in the next URL built.
         */
        fun getBaseUrl(): String {
            return sessionManager.currentSession?.contentHolder?.kinozalUrl + "/" + playlistToken()
        }
    }
}
