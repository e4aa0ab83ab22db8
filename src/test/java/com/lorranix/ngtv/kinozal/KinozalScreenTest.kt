/*
 * Drives the kinozal screen inside the launcher's PlaybackActivity at a 960x540 landscape size,
 * against the stub server. The first test walks genre rows, categories, search, detail, favourite,
 * trailer, watch now, the watched list with resume, rewind and the back-to-TV entry. The other two
 * tests check that a film played to its end restarts from its start, and that one left part way
 * gets a continue-watching row. Every playback goes through startPaused, which holds the player
 * paused once the expected stream is ready, so the tests can seek and read positions on a stream
 * that does not run off by itself.
 */
package com.lorranix.ngtv.kinozal

import android.app.Activity
import android.view.View
import android.widget.TextView
import android.widget.EditText
import com.lorranix.ngtv.App
import com.lorranix.ngtv.exoplayer.VideoView
import androidx.media3.common.Player
import com.lorranix.ngtv.ui.main.ViewStatePortrait
import com.lorranix.ngtv.kinozal.ui.adapters.ProgramAdapter
import com.lorranix.ngtv.kinozal.ui.adapters.SubListProgramAdapter
import com.lorranix.ngtv.kinozal.ui.data.SubListData
import com.lorranix.ngtv.kinozal.ui.views.KinozalDetailProgramView
import com.lorranix.ngtv.kinozal.ui.views.KinozalView
import com.lorranix.ngtv.kinozal.ui.views.SimpleRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.openFromHub
import testsupport.press
import testsupport.startLauncher
import testsupport.waitFor
import ua.timomega.tv.R
import android.view.KeyEvent
import com.lorranix.ngtv.kinozal.data.model.Category
import com.lorranix.ngtv.kinozal.ui.adapters.CategoryAdapter
import com.lorranix.ngtv.ui.main.PlaybackActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class KinozalScreenTest {

    @Test
    fun opensFromTheLauncherPlaysAFilmThereAndResumesItFromWatched() {
        val activity = startLauncher()
        val component = (activity.application as App).appComponent
        // Saved before leaving the channel, so the end of the test can check that Back to TV
        // returns to it.
        val channel = activity.channelName()
        val kinozalView = activity.openKinozal()

        // "All": a row per genre, four at a time; scrolling down to the last asks for the fifth.
        val programs = kinozalView.findViewById<SimpleRecyclerView>(R.id.rv_programs)
        val rows = programs.adapter as SubListProgramAdapter
        waitFor { rows.items.size == 5 }
        // The fifth item is the SubListData.Empty placeholder standing for the batch not yet
        // loaded.
        assertEquals(SubListData.Empty, rows.items.last())
        programs.scrollToPosition(rows.items.lastIndex)
        waitFor { rows.items.none { it === SubListData.Empty } }
        assertEquals(listOf("Drama", "Comedy", "Action", "Cartoons", "Documentary"), rows.items.map { it.name })

        val categories = kinozalView.findViewById<SimpleRecyclerView>(R.id.rv_categories)
        // Menu position 1 is Films, as the title check below confirms.
        categories.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The programs list swaps its genre-row adapter for a ProgramAdapter grid, so the new
        // adapter has to be fetched again.
        val grid = waitForAdapter<ProgramAdapter>(programs)
        assertEquals("Films", kinozalView.findViewById<TextView>(R.id.tv_category_title).text)
        waitFor { grid.items.isNotEmpty() }

        kinozalView.findViewById<View>(R.id.btn_kinozal_search).performClick()
        kinozalView.findViewById<EditText>(R.id.et_kinozal_search).setText("film 1")
        kinozalView.findViewById<View>(R.id.btn_kinozal_find).performClick()
        // Also waits for a bound view holder at 0, because the click below needs a laid-out row.
        waitFor { grid.items.firstOrNull()?.title == "Film 1" && programs.findViewHolderForAdapterPosition(0) != null }
        programs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = kinozalView.findViewById<KinozalDetailProgramView>(R.id.kinozal_detail)
        val detailPresenter = component.kinozalDetailProgramPresenter
        // The presenter comes from the app component, so its videoDetail shows when the film's
        // page has loaded.
        waitFor { detailPresenter.videoDetail?.id == 1 }

        detail.findViewById<View>(R.id.btn_favorite).performClick()
        waitFor { detailPresenter.isFavorite }
        // The favourite is checked in the local db as well as in the presenter's flag.
        assertEquals(true, component.kinozalDb.isFavorite(1).blockingGet())

        val player = activity.findViewById<VideoView>(R.id.video_view).getPlayer()
        // The URI of the current media item, or empty when nothing is loaded; it tells the
        // trailer, the film and the channel apart.
        fun playing() = player.currentMediaItem?.localConfiguration?.uri?.toString().orEmpty()
        detail.findViewById<View>(R.id.btn_trailer).performClick()
        // While the trailer plays the kinozal view is hidden; Back shows it again.
        waitFor { playing().endsWith("/trailers/1.wav") && !kinozalView.isVisible }
        activity.onBackPressed()
        assertTrue(kinozalView.isVisible)

        // Watch now plays the film in the launcher's player, titled in the info overlay; Back stops it halfway.
        val seeks = mutableListOf<Long>()
        // Only seek targets are recorded; other discontinuities are ignored.
        player.addListener(object : Player.Listener {
            override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK) seeks += new.positionMs
            }
        })
        /** Where the player starts the film: the position it seeks to first, if any. */
        fun watch(): Long? {
            // Cleared on each call, so only seeks caused by this start count.
            seeks.clear()
            player.startPaused("/media/1.wav") { detail.findViewById<View>(R.id.btn_watch_now).performClick() }
            return seeks.firstOrNull()
        }
        // No seek the first time: a film never watched starts from its beginning.
        assertEquals(null, watch())
        assertEquals("Film 1", activity.channelName())
        player.pause()
        // Half the duration becomes the position that Back saves.
        player.seekTo(player.duration / 2)
        activity.onBackPressed()
        assertTrue(kinozalView.isVisible)

        // Watched lists it with its progress and resumes it.
        detail.findViewById<View>(R.id.btn_back_list).performClick()
        // Menu position 6 is Watched, which should now hold only Film 1.
        categories.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        // Progress is a share out of 100, so a halfway stop shows as 50 or more.
        waitFor { grid.items.singleOrNull()?.progress?.let { it >= 50 } == true && programs.findViewHolderForAdapterPosition(0) != null }
        programs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Waits for both the item's progress and the detail, so Watch now runs with the saved
        // progress loaded.
        waitFor { detailPresenter.videoItem?.progress != null && detailPresenter.videoDetail != null }
        // Resumes at or past the saved midpoint rather than at the start.
        assertTrue(watch()!! >= player.duration / 2)

        // Rewind goes back within the film, not into the channel's archive, on a seek bar that spans the film; Back saves that.
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        // The DPAD_CENTER press above brings up the playback controls, so the rewind button can be
        // clicked.
        activity.findViewById<View>(R.id.playback_view_btn_rewind).performClick()
        waitFor { player.currentPosition == 0L }
        assertTrue(playing().endsWith("/media/1.wav"))
        // An end time of 0:01 is the film's one-second length, so the bar spans the film and not
        // the channel's timeline.
        assertEquals("0:01", activity.findViewById<TextView>(R.id.playback_view_tv_end_time).text.toString())
        assertTrue(activity.findViewById<View>(R.id.playback_view_seekbar).height > 0)
        activity.onBackPressed()
        // Back stores the position, 0 after the rewind; the write is asynchronous, so the test
        // polls for it.
        waitFor { component.kinozalDb.getPosition(1, null).blockingGet() == 0 }

        // "Back to TV": the channel plays again.
        categories.findViewHolderForAdapterPosition(8)!!.itemView.performClick()
        assertFalse(kinozalView.isVisible)
        assertEquals(channel, activity.channelName())
        // Kinozal stream URLs carry a /kinozal/ path, as the loader test's stream src does, so its
        // absence shows the channel is playing.
        assertFalse(playing().contains("/kinozal/"))
    }

    /**
     * The info overlay's title shows the channel name or, during a film, the film's title.
     */
    private fun Activity.channelName() = findViewById<TextView>(R.id.info_view_tv_channel_name).text.toString()

    /**
     * reified lets the wait check the adapter's runtime type; the adapter is returned already
     * cast.
     */
    private inline fun <reified T> waitForAdapter(list: SimpleRecyclerView): T {
        waitFor { list.adapter is T }
        return list.adapter as T
    }

    @Test
    fun aFilmWatchedToItsEndReturnsToTheKinozalAndPlaysFromItsStartNextTime() {
        val activity = openFilm22()
        val kinozalView = activity.findViewById<KinozalView>(R.id.kinozal_view)
        val player = watchFilm22(activity)
        activity.findViewById<View>(R.id.playback_view_btn_play_pause).performClick()
        // Play/pause releases the held film, which has to play to its end. The wait ends when the
        // view is back and position 100 is stored.
        waitFor(clockRuns = true) {
            kinozalView.isVisible && (activity.application as App).appComponent.kinozalDb.getPosition(22, null).blockingGet() == 100
        }

        // The remote's focus is back on the film's page: OK there plays the film again, from its start.
        player.startPaused("/media/22.wav") { press(activity, KeyEvent.KEYCODE_DPAD_CENTER) }
        // After being stored at 100, the film starts at 0 instead of resuming at its end.
        assertEquals(0L, player.currentPosition)
    }

    @Test
    fun aFilmLeftPartWayGetsAContinueWatchingRowThatResumesIt() {
        val activity = openFilm22()
        val player = watchFilm22(activity)
        player.seekTo(player.duration / 2)
        // Leaving at half saves a part-way position, which is what adds the resume row.
        activity.onBackPressed()

        val menu = activity.findViewById<SimpleRecyclerView>(R.id.rv_categories)
        val rows = menu.adapter as CategoryAdapter
        // The ResumeWatch entry is appended last to the category menu, titled after the film.
        waitFor { rows.items.lastOrNull() is Category.ResumeWatch }
        assertEquals("Film 22", rows.items.last().title)
        menu.scrollToPosition(rows.itemCount - 1)
        // Scrolled and waited on, so the last row is bound before it is clicked.
        waitFor { menu.findViewHolderForAdapterPosition(rows.itemCount - 1) != null }
        player.startPaused("/media/22.wav") { menu.findViewHolderForAdapterPosition(rows.itemCount - 1)!!.itemView.performClick() }
        // Resumes exactly at the saved halfway position.
        assertEquals(player.duration / 2, player.currentPosition)

        // A series' episode left part-way (Series 12, recommended beside Film 22): the row plays that episode from its share.
        activity.onBackPressed()
        val detail = activity.findViewById<KinozalDetailProgramView>(R.id.kinozal_detail)
        // In the stub's data, recommendation 2 on Film 22's page is Series 12.
        detail.findViewById<SimpleRecyclerView>(R.id.rv_recommendation).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val episodes = detail.findViewById<SimpleRecyclerView>(R.id.rv_episodes)
        waitFor { episodes.findViewHolderForAdapterPosition(0) != null }
        // The first episode is started held paused, then left at half like the film.
        player.startPaused("/media/1211.wav") { episodes.findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        player.seekTo(player.duration / 2)
        activity.onBackPressed()
        // The resume row is replaced: it now names the episode instead of Film 22.
        waitFor { rows.items.last().title == "Episode 1" && menu.findViewHolderForAdapterPosition(rows.itemCount - 1) != null }
        player.startPaused("/media/1211.wav") { menu.findViewHolderForAdapterPosition(rows.itemCount - 1)!!.itemView.performClick() }
        assertEquals(player.duration / 2, player.currentPosition)
    }

    /** The kinozal opened from the hub, its terms accepted. */
    private fun PlaybackActivity.openKinozal(): KinozalView {
        openFromHub(ViewStatePortrait.KINOPZAL)
        val kinozalView = findViewById<KinozalView>(R.id.kinozal_view)
        val confirmPage = kinozalView.findViewById<View>(R.id.kinozal_confirm_page)
        // Waits for the terms page to appear before accepting, then for it to go.
        waitFor { confirmPage.visibility == View.VISIBLE }
        kinozalView.findViewById<View>(R.id.btn_kinozal_accept).performClick()
        waitFor { confirmPage.visibility == View.GONE }
        return kinozalView
    }

    /** The launcher with the kinozal open (its terms accepted) on the detail of Film 22, which search finds. */
    private fun openFilm22(): PlaybackActivity {
        val activity = startLauncher()
        val kinozalView = activity.openKinozal()
        kinozalView.findViewById<View>(R.id.btn_kinozal_search).performClick()
        kinozalView.findViewById<EditText>(R.id.et_kinozal_search).setText("film 22")
        kinozalView.findViewById<View>(R.id.btn_kinozal_find).performClick()
        val programs = kinozalView.findViewById<SimpleRecyclerView>(R.id.rv_programs)
        // The single search result and its bound view holder must both be there before the click.
        waitFor { (programs.adapter as? ProgramAdapter)?.items?.singleOrNull()?.title == "Film 22" && programs.findViewHolderForAdapterPosition(0) != null }
        programs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { (activity.application as App).appComponent.kinozalDetailProgramPresenter.videoDetail?.id == 22 }
        return activity
    }

    /** Watch now on the film's detail: the launcher's player, paused on the film where it starts. */
    private fun watchFilm22(activity: Activity): Player {
        val player = activity.findViewById<VideoView>(R.id.video_view).getPlayer()
        player.startPaused("/media/22.wav") {
            activity.findViewById<KinozalDetailProgramView>(R.id.kinozal_detail).findViewById<View>(R.id.btn_watch_now).performClick()
        }
        return player
    }

    /**
     * Runs start, which has the app play a stream, and waits until that stream is ready, held paused from the
     * moment the app plays it: here the audio stand-in takes a stream at once, so a playing film would end at once.
     */
    private fun Player.startPaused(uriEnd: String, start: () -> Unit) {
        // Pauses only when the app asks to play the expected stream; other streams, such as the
        // channel's, are left to play.
        val hold = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                // Checked on every event batch, so the pause follows the app's play request at
                // once.
                if (playWhenReady && currentMediaItem?.localConfiguration?.uri.toString().endsWith(uriEnd)) pause()
            }
        }
        addListener(hold)
        start()
        // The right URI in the ready state means the stream is loaded and held, so duration and
        // position can be read.
        waitFor(clockRuns = true) { currentMediaItem?.localConfiguration?.uri.toString().endsWith(uriEnd) && playbackState == Player.STATE_READY }
        // Removed afterwards, so later plays by the test or the app are not paused.
        removeListener(hold)
    }
}
