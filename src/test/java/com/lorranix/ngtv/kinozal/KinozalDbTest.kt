/*
 * Checks the local kinozal store, read through the loader. Favourites are added, repeated and
 * removed, then paged newest first by KinozalDb.PAGE_SIZE. Saved play positions show as progress
 * in the WatchedMe category, where the latest save for a film wins.
 */
package com.lorranix.ngtv.kinozal

import com.lorranix.ngtv.kinozal.data.model.Category
import com.lorranix.ngtv.kinozal.data.model.VideoItem
import database.KinozalDb
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.startAccountSession

@RunWith(RobolectricTestRunner::class)
class KinozalDbTest {

    /**
     * A minimal item with only id and the title "Film <id>" set; the watched check reads that
     * title back.
     */
    private fun video(id: Int) = VideoItem().apply { this.id = id; title = "Film $id" }

    @Test
    fun favouritesAndWatchedPagesWithProgress() {
        val component = startAccountSession()
        val db = component.kinozalDb
        val loader = component.kinozalLoader

        db.addFavorite(video(1)).blockingAwait()
        db.addFavorite(video(2)).blockingAwait()
        // Adding film 1 again neither duplicates it nor moves it ahead: the last page still ends
        // with it.
        db.addFavorite(video(1)).blockingAwait()
        db.removeFavorite(2).blockingAwait()
        (3..KinozalDb.PAGE_SIZE + 3).forEach { db.addFavorite(video(it)).blockingAwait() }
        db.savePosition(video(5), 40).blockingAwait()
        db.savePosition(video(6), 70).blockingAwait()
        db.savePosition(video(5), 55).blockingAwait()

        val favourites = loader.loadVideoItems(Category.Favorite, 1, null).blockingGet()
        assertEquals(KinozalDb.PAGE_SIZE, favourites.videoItems.size)
        // Newest first: the last id added, PAGE_SIZE + 3, heads page 1.
        assertEquals(KinozalDb.PAGE_SIZE + 3, favourites.videoItems.first().id)
        assertEquals(2, favourites.pagesCount)
        assertEquals(null, favourites.videoItems.first().progress)
        val last = loader.loadVideoItems(Category.Favorite, 2, null).blockingGet()
        assertEquals(listOf(3, 1), last.videoItems.map { it.id })
        assertEquals(listOf(3, 3), listOf(last.pagesCount, loader.loadVideoItems(Category.Favorite, 3, null).blockingGet().pagesCount))
        assertEquals(true, db.isFavorite(1).blockingGet())
        assertEquals(false, db.isFavorite(2).blockingGet())

        val watched = loader.loadVideoItems(Category.WatchedMe, 1, null).blockingGet()
        // Film 5 shows 55, its later save, not 40, and comes before 6 because it was saved last.
        assertEquals(listOf(5 to 55, 6 to 70), watched.videoItems.map { it.id to it.progress })
        assertEquals("Film 5", watched.videoItems.first().title)
    }
}
