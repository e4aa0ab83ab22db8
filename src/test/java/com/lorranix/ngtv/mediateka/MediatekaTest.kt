package com.lorranix.ngtv.mediateka

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.media.tv.TvContract
import android.view.View
import android.widget.TextView
import android.widget.FrameLayout
import androidx.work.Data
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.lorranix.ngtv.App
import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.initializereciever.RecommendedProgramsUpdater
import com.lorranix.ngtv.kinozal.ui.presenters.FilterView
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSortType
import com.lorranix.ngtv.mediateka.ui.program_detail.ProgramDetailView
import com.lorranix.ngtv.mediateka.ui.program_detail.SeasonAdapter
import com.lorranix.ngtv.mediateka.ui.MediatekaView
import com.lorranix.ngtv.kinozal.openFromHub
import com.lorranix.ngtv.kinozal.startLauncher
import com.lorranix.ngtv.ui.main.ViewStatePortrait
import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.annotation.Config
import ua.timomega.tv.R
import com.google.common.util.concurrent.Futures
import com.squareup.picasso.PicassoProvider
import java.util.concurrent.Callable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.MediatekaRoutes
import stub.server.StubServer
import java.util.UUID
import java.util.concurrent.Executors
import testsupport.waitFor

/** M1-M4: the archive from the stand-in server, its detail screen and sort popup, the TV home screen. */
@RunWith(RobolectricTestRunner::class)
class MediatekaTest {

    private val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun setUp() {
        StubServer.start().reset()
        Robolectric.setupContentProvider(PicassoProvider::class.java, "ua.timomega.tv.com.squareup.picasso")
    }

    /** Room refuses the main thread. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()


    @Test
    fun genresAndGenreProgramsSortedByRating() {
        val store = app.appComponent.mediatekaStore
        val genres = store.getListGenre().blockingGet()
        assertEquals(MediatekaRoutes.genres.map { it.id }, genres.map { it.id })
        val series = genres.first { it.name == "Series" }

        store.setSortType(MediatekaSortType("RATING", null, "RATING"))
        val programs = store.getListPrograms(series, 3).blockingGet()
        val expected = MediatekaRoutes.programs.filter { it.genreId == series.id }.sortedByDescending { it.imdb }
        assertEquals(expected.map { it.progId }.take(programs.size), programs.map { it.programId })
        assertTrue(programs.size >= 3 && programs.all { it.hasSeasons && it.channel?.id != null })
    }

    @Test
    fun programDetailShowsSeasonsEpisodesAndPlays() {
        val program = app.appComponent.mediatekaStore.getListPrograms(Genre.All, 30).blockingGet().first { it.hasSeasons }
        val played = app.appComponent.filmOnTvController.observePlayRequests().test()
        val view = ProgramDetailView(app)
        FrameLayout(app).addView(view)
        view.presenter.showProgram(program)
        val seasons = view.findViewById<androidx.recyclerview.widget.RecyclerView>(ua.timomega.tv.R.id.rv_seasons)
        val episodes = view.findViewById<androidx.recyclerview.widget.RecyclerView>(ua.timomega.tv.R.id.rv_episodes)
        waitFor { view.progressBar.visibility == View.GONE && episodes.adapter!!.itemCount > 0 }

        assertEquals(program.fullNameWithoutType, view.tvName.text.toString())
        assertTrue(view.tvDescription.text.contains(program.title!!))
        assertEquals(2, seasons.adapter!!.itemCount)
        assertEquals(3, episodes.adapter!!.itemCount)
        assertTrue(view.btnWatchNow.isEnabled)

        view.btnWatchNow.performClick()
        val playing: Program = played.values().single()
        assertTrue(playing.isFilmOnTv)
        assertEquals(program, playing.mediatekaProgram)
        assertEquals(null, view.parent)
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    fun archiveOpensFromTheLauncherSortsAGenreShowsADetailAndGoesBackToTv() {
        val activity = startLauncher()
        val channel = activity.findViewById<TextView>(R.id.info_view_tv_channel_name).text.toString()
        activity.openFromHub(ViewStatePortrait.FILM_ON_TV)
        val archive = activity.findViewById<MediatekaView>(R.id.mediateka_view)
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { activity.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_DPAD_UP)) }
        val genres = archive.findViewById<RecyclerView>(R.id.rv_genres)
        val programs = archive.findViewById<RecyclerView>(R.id.rv_programs)
        // "Back to TV", a divider and "All" come before the server's genres.
        waitFor { genres.findViewHolderForAdapterPosition(3 + 1) != null && programs.adapter!!.itemCount > 0 }
        genres.findViewHolderForAdapterPosition(3 + 1)!!.itemView.performClick()

        archive.sortButton.performClick()
        val sorts = (shadowOf(app).latestPopupWindow.contentView as FilterView).adapter
        sorts.onClick(2 + MediatekaSortType.defaultSortList.indexOfFirst { it.typeName == "RATING" })
        val series = MediatekaRoutes.programs.filter { it.genreId == MediatekaRoutes.genres[1].id }.sortedByDescending { it.imdb }
        val shown = programs.adapter as SeasonAdapter
        waitFor { shown.items.map { it.programId } == series.map { it.progId } && programs.findViewHolderForAdapterPosition(0) != null }

        programs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = archive.getChildAt(archive.childCount - 1) as ProgramDetailView
        waitFor { detail.progressBar.visibility == View.GONE }
        assertEquals(shown.items.first().fullNameWithoutType, detail.tvName.text.toString())

        // Back closes the detail; "Back to TV" closes the archive, which kept the remote's keys from playback.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { activity.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        assertEquals(null, detail.parent)
        genres.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(View.GONE, archive.visibility)
        assertEquals(channel, activity.findViewById<TextView>(R.id.info_view_tv_channel_name).text.toString())
    }

    private fun tvDevice() {
        val uiModeManager = app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        Robolectric.setupContentProvider(FakeTvProvider::class.java, TvContract.AUTHORITY)
    }

    private fun query(uri: android.net.Uri, column: String): List<String> =
        app.contentResolver.query(uri, null, null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow(column)) else null }.toList()
        }

    @Test
    fun updaterWritesArchivePreviewChannelAndPrograms() {
        tvDevice()
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> Futures.immediateFuture(null) }, { _, _, _ -> Futures.immediateFuture(null) }
        )
        RecommendedProgramsUpdater(app, params).doWork()
        val dao = app.appComponent.appDatabase.recommendedDao()
        waitFor { offMain { dao.getAll() }.isNotEmpty() }
        val saved = offMain { dao.getAll() }

        assertEquals(listOf(app.getString(ua.timomega.tv.R.string.mediateka_name), app.getString(ua.timomega.tv.R.string.app_name)),
            query(TvContract.Channels.CONTENT_URI, TvContract.Channels.COLUMN_DISPLAY_NAME))
        val films = MediatekaRoutes.programs.filter { it.genreId == 4 }.sortedByDescending { it.imdb }
        assertEquals(films.map { it.progId }.take(saved.size).sorted(), saved.map { it.programId })
        assertTrue(saved.size >= 3)
    }

    @Test
    fun defaultChannelCardsWrittenOnceAndAgainOnSecondRun() {
        tvDevice()
        val channelUri = app.contentResolver.insert(TvContract.Channels.CONTENT_URI, android.content.ContentValues().apply {
            put(TvContract.Channels.COLUMN_DISPLAY_NAME, app.getString(ua.timomega.tv.R.string.app_name))
        })!!
        val helper = app.appComponent.recommendChannelHelper
        repeat(2) { run ->
            helper.putChannelsToRecommend(emptyList(), android.content.ContentUris.parseId(channelUri))
            waitFor { offMain { app.appComponent.appDatabase.recommendChannelDao().getAll().blockingGet() }.size == 5 * (run + 1) }
            val titles = query(TvContract.PreviewPrograms.CONTENT_URI, TvContract.PreviewPrograms.COLUMN_TITLE)
            assertEquals("run ${run + 1}", 5, titles.size)
            assertTrue(titles.contains(app.getString(ua.timomega.tv.R.string.channel_name1)))
        }
    }
}
