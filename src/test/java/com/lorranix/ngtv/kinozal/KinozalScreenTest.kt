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
import testsupport.startLauncher
import testsupport.waitFor
import ua.timomega.tv.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class KinozalScreenTest {

    @Test
    fun opensFromTheLauncherPlaysAFilmThereAndResumesItFromWatched() {
        val activity = startLauncher()
        val component = (activity.application as App).appComponent
        val channel = activity.channelName()
        activity.openFromHub(ViewStatePortrait.KINOPZAL)
        val kinozalView = activity.findViewById<KinozalView>(R.id.kinozal_view)
        val confirmPage = kinozalView.findViewById<View>(R.id.kinozal_confirm_page)
        waitFor { confirmPage.visibility == View.VISIBLE }
        kinozalView.findViewById<View>(R.id.btn_kinozal_accept).performClick()
        waitFor { confirmPage.visibility == View.GONE }

        // "All": a row per genre, four at a time; showing the last asks for the fifth.
        val programs = kinozalView.findViewById<SimpleRecyclerView>(R.id.rv_programs)
        val rows = programs.adapter as SubListProgramAdapter
        waitFor { rows.items.size == 5 }
        assertEquals(SubListData.Empty, rows.items.last())
        component.kinozalProgramsPresenter.loadMore()
        waitFor { rows.items.none { it === SubListData.Empty } }
        assertEquals(listOf("Drama", "Comedy", "Action", "Cartoons", "Documentary"), rows.items.map { it.name })

        val categories = kinozalView.findViewById<SimpleRecyclerView>(R.id.rv_categories)
        categories.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val grid = waitForAdapter<ProgramAdapter>(programs)
        assertEquals("Films", kinozalView.findViewById<TextView>(R.id.tv_category_title).text)
        waitFor { grid.items.isNotEmpty() }

        kinozalView.findViewById<View>(R.id.btn_kinozal_search).performClick()
        kinozalView.findViewById<EditText>(R.id.et_kinozal_search).setText("film 1")
        kinozalView.findViewById<View>(R.id.btn_kinozal_find).performClick()
        waitFor { grid.items.firstOrNull()?.title == "Film 1" && programs.findViewHolderForAdapterPosition(0) != null }
        programs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = kinozalView.findViewById<KinozalDetailProgramView>(R.id.kinozal_detail)
        val detailPresenter = component.kinozalDetailProgramPresenter
        waitFor { detailPresenter.videoDetail?.id == 1 }

        detail.findViewById<View>(R.id.btn_favorite).performClick()
        waitFor { detailPresenter.isFavorite }
        assertEquals(true, component.kinozalDb.isFavorite(1).blockingGet())

        val player = activity.findViewById<VideoView>(R.id.video_view).getPlayer()
        fun playing() = player.currentMediaItem?.localConfiguration?.uri?.toString().orEmpty()
        detail.findViewById<View>(R.id.btn_trailer).performClick()
        waitFor { playing().endsWith("/trailers/1.wav") && !kinozalView.isVisible }
        activity.onBackPressed()
        assertTrue(kinozalView.isVisible)

        // Watch now plays the film in the launcher's player, titled in the info overlay; Back stops it halfway.
        val seeks = mutableListOf<Long>()
        player.addListener(object : Player.Listener {
            override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK) seeks += new.positionMs
            }
        })
        /** Where the player starts the film: the position it seeks to first, if any. */
        fun watch(): Long? {
            seeks.clear()
            detail.findViewById<View>(R.id.btn_watch_now).performClick()
            waitFor(clockRuns = true) { playing().endsWith("/media/1.wav") && player.playbackState >= Player.STATE_READY }
            return seeks.firstOrNull()
        }
        assertEquals(null, watch())
        assertEquals("Film 1", activity.channelName())
        player.pause()
        player.seekTo(player.duration / 2)
        activity.onBackPressed()
        assertTrue(kinozalView.isVisible)

        // Opened anywhere, it resumes there; Watched lists it with its progress and resumes it too.
        val resumed = watch()
        assertEquals(player.duration / 2, resumed)
        activity.onBackPressed()
        detail.findViewById<View>(R.id.btn_back_list).performClick()
        categories.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        waitFor { grid.items.singleOrNull()?.progress?.let { it >= 50 } == true && programs.findViewHolderForAdapterPosition(0) != null }
        programs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { detailPresenter.videoItem?.progress != null && detailPresenter.videoDetail != null }
        assertTrue(watch()!! >= player.duration / 2)

        // Back, then "back to TV": the channel plays again.
        activity.onBackPressed()
        categories.findViewHolderForAdapterPosition(8)!!.itemView.performClick()
        assertFalse(kinozalView.isVisible)
        assertEquals(channel, activity.channelName())
        assertFalse(playing().contains("/kinozal/"))
    }

    private fun Activity.channelName() = findViewById<TextView>(R.id.info_view_tv_channel_name).text.toString()

    private inline fun <reified T> waitForAdapter(list: SimpleRecyclerView): T {
        waitFor { list.adapter is T }
        return list.adapter as T
    }
}
