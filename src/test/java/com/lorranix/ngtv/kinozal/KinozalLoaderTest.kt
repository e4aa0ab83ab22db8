/*
 * Runs the kinozal loader against the stub server under an account session. The catalogue test
 * fixes the order of calls: filters are refused with HTTP 403 until loadApprove succeeds. After
 * that it checks filtered and sorted pages, paging, search, details, episodes, filmography and the
 * stream URL against the stub's routes. The second test expects a restricted stream to surface as
 * a KinozalPlaylistError carrying the stub's restriction code and message.
 */
package com.lorranix.ngtv.kinozal

import com.lorranix.ngtv.kinozal.data.errors.KinozalPlaylistError
import com.lorranix.ngtv.kinozal.data.model.Category
import com.lorranix.ngtv.kinozal.data.model.KinozalSortType
import com.lorranix.ngtv.kinozal.data.service.SearchFilters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stub.server.KinozalRoutes
import stub.server.StubServer
import testsupport.awaitEnd
import testsupport.startAccountSession

@RunWith(RobolectricTestRunner::class)
class KinozalLoaderTest {

    @Test
    fun catalogueAfterApproval() {
        val component = startAccountSession()
        val loader = component.kinozalLoader

        // runCatching captures the refusal so the test can inspect the HttpException instead of
        // failing.
        val refused = runCatching { loader.loadFilters("en").blockingGet() }.exceptionOrNull()
        assertEquals(403, (refused as HttpException).code())
        assertEquals(1, loader.loadApprove().blockingGet().approved)

        val filters = loader.loadFilters("uk").blockingGet()
        // Asked with "uk", the category titles come back in that language.
        assertEquals(listOf("Фільми", "Серіали", "Мультфільми"), filters.categories.map { it.title })
        val films = filters.categories.first()
        // Picked by position in the stub's lists; the expected ids below depend on which genre and
        // period sit there.
        val comedy = filters.genres[1]
        val tens = filters.years[1]

        val searchFilters = SearchFilters.Builder().withGenre(comedy).withYearsPeriod(tens)
            .withSortType(KinozalSortType.RATING).build()
        val page = loader.loadVideoItems(films, 1, searchFilters).blockingGet()
        assertEquals(1, page.currentPage)
        val ids = page.videoItems.map { it.id }
        // The comedies among the films of 2010-2019 in the server's catalogue, best rated first.
        assertEquals(listOf(11, 16, 41, 46), ids.sorted())
        // The returned order must match a descending sort by IMDb rating, so the RATING sort
        // reaches the server.
        assertEquals(page.videoItems.sortedByDescending { it.ratingImdbFloat }.map { it.id }, ids)

        val all = loader.loadVideoItems(Category.All, 2, null).blockingGet()
        // Page 2 of All is full, and pagesCount agrees with the stub's own VIDEO_COUNT /
        // PAGE_SIZE.
        assertEquals(KinozalRoutes.VIDEO_COUNT / KinozalRoutes.PAGE_SIZE, all.pagesCount)
        assertEquals(KinozalRoutes.PAGE_SIZE, all.videoItems.size)

        val found = loader.searchVideos("series 1", 1).blockingGet().videoItems.mapNotNull { it.title }
        // Compared after sorting, so the server's result order is not checked.
        assertEquals(listOf("Series 12", "Series 15", "Series 18"), found.sorted())

        val series = loader.loadVideoDetail(12).blockingGet()
        assertEquals("Original Series 12", series.titleOriginal)
        // seasons[1] is the second season; its episodes come back ordered 1 to 3.
        val episodes = loader.loadEpisodes(series.seasons!![1].id).blockingGet()
        assertEquals(listOf(1, 2, 3), episodes.map { it.order })
        // Each episode's length in seconds (its stream is a one-second tone), beside the embed flag.
        assertEquals(listOf(1L, 1L, 1L), episodes.map { it.duration })
        val person = series.people!!.first()
        // The first listed person's filmography must include the series the person was read from.
        assertTrue(loader.loadPersonFilmography(person.id).blockingGet().videoItems.any { it.id == 12 })

        val stream = loader.loadPlaylist(episodes.first().id!!).blockingGet()
        // The stream URL joins the stub's base url, the session's playlist token and the episode
        // id.
        assertEquals("${StubServer.url}kinozal/${component.sessionManager.currentSession!!.contentHolder!!.playlistToken}/media/${episodes.first().id}.wav", stream.src)
    }

    @Test
    fun restrictedStreamIsAnError() {
        val loader = startAccountSession().kinozalLoader
        // Approval comes first, as in the catalogue test, so the failure comes from the
        // restriction and not from the 403 refusal.
        loader.loadApprove().blockingGet()

        // awaitEnd waits for the terminal event; single() fails unless exactly one error arrived.
        val error = loader.loadPlaylist(14).test().awaitEnd().errors().single()
        assertEquals(KinozalRoutes.RESTRICTION_CODE, (error as KinozalPlaylistError).code)
        assertEquals("Not available in your region", error.message)
    }
}
