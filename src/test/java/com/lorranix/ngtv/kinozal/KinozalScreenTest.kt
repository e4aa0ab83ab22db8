package com.lorranix.ngtv.kinozal

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.kinozal.data.model.VideoItem
import com.lorranix.ngtv.kinozal.ui.adapters.VideoItemAdapter
import com.lorranix.ngtv.kinozal.ui.layoutmanager.FocusableLinearLayoutManager
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.view.View
import android.widget.TextView
import com.lorranix.ngtv.kinozal.data.model.Category
import com.lorranix.ngtv.kinozal.ui.adapters.ProgramAdapter
import com.lorranix.ngtv.kinozal.ui.adapters.SubListProgramAdapter
import com.lorranix.ngtv.kinozal.ui.data.SubListData
import com.lorranix.ngtv.kinozal.ui.views.KinozalDetailProgramView
import com.lorranix.ngtv.kinozal.ui.views.KinozalView
import com.lorranix.ngtv.kinozal.ui.views.SimpleRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.waitFor
import ua.timomega.tv.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class KinozalScreenTest {

    @Test
    fun opensCatalogueDetailAndPlays() {
        val component = startKinozalSession()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val kinozalView = KinozalView(activity)
        activity.setContentView(kinozalView)
        val presenter = component.kinozalPresenter
        val played = mutableListOf<FilmItem>()
        presenter.onPlayListener = { played += it }

        presenter.show()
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
        categories.layout(0, 0, 480, 1080)
        categories.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val grid = waitForAdapter<ProgramAdapter>(programs)
        assertEquals("Films", kinozalView.findViewById<TextView>(R.id.tv_category_title).text)
        waitFor { grid.items.isNotEmpty() }
        programs.layout(0, 0, 1280, 1080)
        programs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val detail = kinozalView.findViewById<KinozalDetailProgramView>(R.id.kinozal_detail)
        val detailPresenter = component.kinozalDetailProgramPresenter
        waitFor { detailPresenter.videoDetail != null }
        assertEquals(View.VISIBLE, detail.visibility)
        assertEquals(grid.items.first().id, detailPresenter.videoDetail!!.id)

        detail.findViewById<View>(R.id.btn_watch_now).performClick()
        waitFor { played.isNotEmpty() }
        assertTrue(played.single().url.endsWith("/media/${grid.items.first().id}.wav"))

        detail.findViewById<View>(R.id.btn_favorite).performClick()
        waitFor { detailPresenter.isFavorite }
        assertEquals(activity.getString(R.string.kinozal_favorite_remove), detail.findViewById<TextView>(R.id.btn_favorite).text)
        assertEquals(true, component.kinozalDb.isFavorite(grid.items.first().id).blockingGet())

        detail.findViewById<View>(R.id.btn_trailer).performClick()
        waitFor { played.last().isTrailer }
        assertTrue(played.last().url.endsWith("/trailers/${grid.items.first().id}.wav"))

        detail.findViewById<View>(R.id.btn_back_list).performClick()
        // Idling also runs the re-enabling of ButterKnife's debounced clicks, which other tests share.
        waitFor { detail.visibility == View.GONE }
        assertEquals(listOf(grid.items.first().id), component.kinozalLoader
            .loadVideoItems(Category.WatchedMe, 1, null).blockingGet().videoItems.map { it.id })
    }

    @Test
    fun rowScrollsOnToItemsOffScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = SimpleRecyclerView(activity)
        row.layoutManager = FocusableLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        row.adapter = VideoItemAdapter(RecyclerView.HORIZONTAL).apply {
            setItems((1..20).map { id -> VideoItem().also { it.id = id } })
        }
        activity.setContentView(row, ViewGroup.LayoutParams(1000, ViewGroup.LayoutParams.WRAP_CONTENT))
        shadowOf(Looper.getMainLooper()).idle()
        val lastShown = row.childCount - 1
        row.getChildAt(lastShown).requestFocus()

        // The first press at the edge scrolls the row by one card, the next one moves onto it.
        repeat(2) {
            row.findFocus().focusSearch(View.FOCUS_RIGHT)?.requestFocus()
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        }
        assertEquals(lastShown + 1, row.getChildAdapterPosition(row.focusedChild))
    }

    private inline fun <reified T> waitForAdapter(list: SimpleRecyclerView): T {
        waitFor { list.adapter is T }
        return list.adapter as T
    }
}
