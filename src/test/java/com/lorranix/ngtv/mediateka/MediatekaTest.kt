/*
 * Drives the archive (mediateka) screens end to end under Robolectric against StubServer, whose
 * MediatekaRoutes lists supply the genres and programs that every expected order and count is
 * computed from. Each UI test starts the launcher PlaybackActivity, opens the archive from the
 * hub, and works it through view clicks and remote key presses. The tests poll with waitFor
 * because server loads, sorting and playback finish asynchronously. The home-screen test switches
 * the device to TV mode, sends a boot broadcast and checks what the app writes into the TvContract
 * provider and its Room tables. setUp runs before every test.
 */
package com.lorranix.ngtv.mediateka

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.tv.TvContract
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.App
import testsupport.press
import com.lorranix.ngtv.kinozal.ui.presenters.FilterView
import com.lorranix.ngtv.ui.main.PlaybackActivity
import com.lorranix.ngtv.ui.screen.infoview.InfoView
import com.lorranix.ngtv.mediateka.data.model.MediatekaSortType
import com.lorranix.ngtv.mediateka.ui.MediatekaView
import com.lorranix.ngtv.exoplayer.VideoView
import com.lorranix.ngtv.mediateka.ui.program_detail.ProgramDetailView
import com.lorranix.ngtv.mediateka.ui.program_detail.SeasonAdapter
import testsupport.openFromHub
import com.lorranix.omegatv.auth.ui.ownWorkManager
import testsupport.startAccountSession
import testsupport.startLauncher
import stub.tv.FakeTvProvider
import com.lorranix.ngtv.ui.main.ViewStatePortrait
import android.view.KeyEvent
import org.robolectric.annotation.Config
import ua.timomega.tv.R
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
import java.util.concurrent.Executors
import testsupport.waitFor
import androidx.media3.common.Player

/** M1-M4: the archive from the stand-in server, its detail screen and sort popup, the TV home screen. */
@RunWith(RobolectricTestRunner::class)
class MediatekaTest {

    /**
     * Read on each access from Robolectric's current application; tvDevice, query and the DAO
     * lookups all go through it.
     */
    private val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun setUp() {
        // start() is chained with reset(), so the server is running and reset before each test
        // rather than carrying state from an earlier one.
        StubServer.start().reset()
        // Registers Picasso's content provider under the authority given here so Picasso is set up
        // before the archive loads card images.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "ua.timomega.tv.com.squareup.picasso")
    }

    /** Room refuses the main thread. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()


    /**
     * Runs on a landscape 960x540dp screen: pick the second server genre, sort it by rating, open
     * the top program's detail, then go back to live TV on the channel that played before.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    fun archiveOpensFromTheLauncherSortsAGenreShowsADetailAndGoesBackToTv() {
        val activity = startLauncher()
        // Kept so the last assertion can show that "Back to TV" returns to the same live channel.
        val channel = activity.findViewById<TextView>(R.id.info_view_tv_channel_name).text.toString()
        activity.openFromHub(ViewStatePortrait.FILM_ON_TV)
        val archive = activity.findViewById<MediatekaView>(R.id.mediateka_view)
        press(activity, KeyEvent.KEYCODE_DPAD_UP)
        val genres = archive.findViewById<RecyclerView>(R.id.rv_genres)
        val programs = archive.findViewById<RecyclerView>(R.id.rv_programs)
        // "Back to TV", a divider and "All" come before the server's genres.
        waitFor { genres.findViewHolderForAdapterPosition(3 + 1) != null && programs.adapter!!.itemCount > 0 }
        // Position 4 is the three leading rows plus index 1 of the server's genres, the same
        // MediatekaRoutes.genres[1] that the expected list below filters on.
        genres.findViewHolderForAdapterPosition(3 + 1)!!.itemView.performClick()

        archive.sortButton.performClick()
        // The sort button shows a PopupWindow; Robolectric's application shadow keeps the latest
        // one, whose content is the FilterView holding the sort rows.
        val sorts = (shadowOf(app).latestPopupWindow.contentView as FilterView).findViewById<RecyclerView>(R.id.rv_filters)
        waitFor { sorts.childCount > 0 }
        // The clicked position is RATING's index in defaultSortList plus two rows ahead of the
        // sort types; if RATING sat at index 1, position 3 would be clicked.
        sorts.findViewHolderForAdapterPosition(2 + MediatekaSortType.defaultSortList.indexOfFirst { it.typeName == "RATING" })!!.itemView.performClick()
        // The expected result of the rating sort is the genre's programs from MediatekaRoutes,
        // highest imdb first.
        val series = MediatekaRoutes.programs.filter { it.genreId == MediatekaRoutes.genres[1].id }.sortedByDescending { it.imdb }
        val shown = programs.adapter as SeasonAdapter
        // Waits for both the reloaded ids in that exact order and a bound first row, since the
        // click below needs a view holder at position 0.
        waitFor { shown.items.map { it.programId } == series.map { it.progId } && programs.findViewHolderForAdapterPosition(0) != null }

        programs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The detail opens as the archive's newest child; the Back step later proves it closed by
        // its parent turning null.
        val detail = archive.getChildAt(archive.childCount - 1) as ProgramDetailView
        // Hidden progress plus at least one episode means the detail's loads have finished and its
        // texts are filled.
        waitFor { detail.progressBar.visibility == View.GONE && detail.findViewById<RecyclerView>(R.id.rv_episodes).adapter!!.itemCount > 0 }
        assertEquals(shown.items.first().fullNameWithoutType, detail.tvName.text.toString())
        assertTrue(detail.tvDescription.text.contains(shown.items.first().title!!))
        // Two seasons and three episodes are what MediatekaRoutes serves for the top-rated program
        // of this genre.
        assertEquals(2, detail.findViewById<RecyclerView>(R.id.rv_seasons).adapter!!.itemCount)
        assertEquals(3, detail.findViewById<RecyclerView>(R.id.rv_episodes).adapter!!.itemCount)

        // Back closes the detail; "Back to TV" closes the archive, which kept the remote's keys from playback.
        press(activity, KeyEvent.KEYCODE_BACK)
        assertEquals(null, detail.parent)
        // Adapter position 0 is "Back to TV", the first of the three leading rows.
        genres.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(View.GONE, archive.visibility)
        assertEquals(channel, activity.findViewById<TextView>(R.id.info_view_tv_channel_name).text.toString())
    }

    /** The archive opened from the hub, its "All" grid holding every program. */
    private fun PlaybackActivity.openArchiveGrid(): MediatekaView {
        // The helper opens the archive on its "All" grid.
        openFromHub(ViewStatePortrait.FILM_ON_TV)
        val archive = findViewById<MediatekaView>(R.id.mediateka_view)
        val grid = archive.findViewById<RecyclerView>(R.id.rv_programs)
        // Waits until the grid holds every program in MediatekaRoutes and has more than four cards
        // laid out, because the side-by-side check reads the first four children.
        waitFor { grid.adapter!!.itemCount == MediatekaRoutes.programs.size && grid.childCount > 4 }
        return archive
    }

    /** Clicks the grid's card whose program name starts so. */
    private fun RecyclerView.clickCard(name: String) = (0 until childCount).map { getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.tv_name_program).text.startsWith(name) }.performClick()

    /**
     * Call before anything that looks for a TV: it sets the UI mode to television and installs
     * FakeTvProvider under TvContract.AUTHORITY so channel and card writes have a provider.
     */
    private fun tvDevice() {
        val uiModeManager = app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        Robolectric.setupContentProvider(FakeTvProvider::class.java, TvContract.AUTHORITY)
    }

    /**
     * Returns one column from every row in cursor order; the sequence ends when moveToNext fails,
     * or early at a null cell, since generateSequence stops at its first null, and use closes the
     * cursor.
     */
    private fun query(uri: android.net.Uri, column: String): List<String> =
        app.contentResolver.query(uri, null, null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow(column)) else null }.toList()
        }

    @Test
    fun theHomeScreenGetsTheArchivesProgramsAndOneCardPerChannelThatOpensTheLauncher() {
        // Must precede the boot broadcast so the receiver's work finds a TV device and the TV
        // provider.
        tvDevice()
        // The boot reaches the app's receiver, which has WorkManager run the updater two seconds on.
        ownWorkManager()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        val dao = app.appComponent.appDatabase.recommendedDao()
        // clockRuns = true lets time pass, which the updater scheduled two seconds on needs before
        // it writes any rows.
        waitFor(clockRuns = true) { offMain { dao.getAll() }.isNotEmpty() }
        val saved = offMain { dao.getAll() }

        // Exactly two TV channels, in this order: the archive's channel first, then the app's own.
        assertEquals(listOf(app.getString(ua.timomega.tv.R.string.mediateka_name), app.getString(ua.timomega.tv.R.string.app_name)),
            query(TvContract.Channels.CONTENT_URI, TvContract.Channels.COLUMN_DISPLAY_NAME))
        // The expected recommendations are the genre-4 programs from MediatekaRoutes, highest imdb
        // first.
        val films = MediatekaRoutes.programs.filter { it.genreId == 4 }.sortedByDescending { it.imdb }
        // The top saved.size ids are sorted before comparing, so getAll must return them by
        // ascending id; for example, top ids 9, 2, 5 must be saved as 2, 5, 9.
        assertEquals(films.map { it.progId }.take(saved.size).sorted(), saved.map { it.programId })
        assertTrue(saved.size >= 3)

        // The launcher's load writes the default channel cards under the app's channel.
        startAccountSession()
        val cardDao = app.appComponent.appDatabase.recommendChannelDao()
        fun cards() = query(TvContract.PreviewPrograms.CONTENT_URI, TvContract.PreviewPrograms._ID)
        // Card ids from the provider and ids recorded in recommendChannelDao are both strings, so
        // the two lists compare item by item in query order.
        fun written() = offMain { cardDao.getAll().blockingGet() }.map { it.programmId.toString() }
        val running = Robolectric.buildActivity(PlaybackActivity::class.java).setup()
        // Five cards, and the Room record matches them exactly, means the launcher's write has
        // finished.
        waitFor { cards().size == 5 && written() == cards() }
        // Kept to show later that the second start replaced every card with new rows.
        val first = cards()
        // Destroyed so the card's intent starts a fresh launcher rather than reusing this one.
        running.destroy()

        // The History card opens the launcher on its channel; that start loads the playlist again.
        val titles = query(TvContract.PreviewPrograms.CONTENT_URI, TvContract.PreviewPrograms.COLUMN_TITLE)
        // Titles and intent URIs come from the same query in the same row order, so the index of
        // the channel_name4 title picks that card's intent.
        val card = query(TvContract.PreviewPrograms.CONTENT_URI, TvContract.PreviewPrograms.COLUMN_INTENT_URI)[
            titles.indexOf(app.getString(R.string.channel_name4))]
        // URI_INTENT_SCHEME rebuilds the Intent from the card's stored intent URI, as the home
        // screen would fire it.
        val launcher = Robolectric.buildActivity(PlaybackActivity::class.java, Intent.parseUri(card, Intent.URI_INTENT_SCHEME)).setup().get()
        // None of the first ids remain, and Room matches the provider again, once the reload
        // rewrites the cards.
        waitFor { cards().none { it in first } && written() == cards() }
        assertEquals(5, cards().size)
        // The card's channel is the one the launcher must end up playing.
        waitFor { launcher.findViewById<InfoView>(R.id.info_view).tvChannelName.text.toString() == "Channel 10" }
    }

    /**
     * Uses an xhdpi landscape screen.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-xhdpi")
    fun archiveCardsSitSideBySideAllHoldsEveryPageAndAnEpisodePlaysInTheLauncher() {
        val activity = startLauncher()
        val archive = activity.openArchiveGrid()
        val grid = archive.findViewById<RecyclerView>(R.id.rv_programs)
        // The first four cards must not overlap horizontally, and the fourth must end inside the
        // grid, so the four sit side by side in one row.
        val row = (0 until 4).map { grid.getChildAt(it) }
        row.zipWithNext { left, right -> assertTrue(left.right <= right.left) }
        assertTrue(row.last().right <= grid.width)

        // Opens the detail of the first card whose name starts with "Series".
        grid.clickCard("Series")
        val episodes = archive.findViewById<RecyclerView>(R.id.rv_episodes)
        waitFor { episodes.childCount > 0 }
        val episode = episodes.getChildAt(0)
        episode.requestFocus()
        // Whole on the screen: the detail scrolls down to it.
        val shown = android.graphics.Rect()
        // The visible rect is filled only when part of the view is on screen; a visible height
        // equal to the full height means none of it is clipped.
        waitFor { episode.getGlobalVisibleRect(shown) && shown.height() == episode.height }

        // The episode plays here from its channel's archive at its time; the episode buttons step; Back returns to the archive.
        episode.performClick()
        // The programs the controller holds after the click; the next and previous buttons step
        // between entries 0 and 1.
        val loaded = app.appComponent.filmOnTvController.getPrograms().blockingGet()
        val player = activity.findViewById<VideoView>(R.id.video_view).getPlayer()
        // Polls until the player's item ends with /timeshift/<channelId>/<startAt>/index.m3u8 for
        // entry n; channelId 3 and startAt 5000 would give "/timeshift/3/5000/index.m3u8".
        fun playing(n: Int) = waitFor {
            player.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/timeshift/${loaded[n].channelId}/${loaded[n].startAt}/index.m3u8")
        }
        playing(0)
        assertEquals(View.GONE, archive.visibility)
        assertEquals(loaded[0].fullName, activity.findViewById<TextView>(R.id.info_view_tv_program_name).text.toString())
        activity.findViewById<View>(R.id.playback_view_btn_next_mediateka).performClick()
        playing(1)
        activity.findViewById<View>(R.id.playback_view_btn_previous_mediateka).performClick()
        playing(0)
        press(activity, KeyEvent.KEYCODE_BACK)
        // Back leaves archive playback: the archive shows again and the player is back on a .wav
        // item.
        waitFor { archive.visibility == View.VISIBLE && player.currentMediaItem?.localConfiguration?.uri.toString().endsWith(".wav") }
    }

    /**
     * Uses an xhdpi landscape screen.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-xhdpi")
    fun anArchiveProgramShowsItsOwnChannelAndReturnsToTheArchiveWhenItEnds() {
        val activity = startLauncher()
        val archive = activity.openArchiveGrid()
        val grid = archive.findViewById<RecyclerView>(R.id.rv_programs)
        grid.clickCard("Films")
        val detail = archive.getChildAt(archive.childCount - 1) as ProgramDetailView
        // Watch Now is clicked only after the detail has loaded and enabled it.
        waitFor { detail.progressBar.visibility == View.GONE && detail.btnWatchNow.isEnabled }
        detail.btnWatchNow.performClick()
        val player = activity.findViewById<VideoView>(R.id.video_view).getPlayer()
        // clockRuns = true lets playback reach STATE_READY on a timeshift URI.
        waitFor(clockRuns = true) {
            player.currentMediaItem?.localConfiguration?.uri.toString().contains("/timeshift/") && player.playbackState == Player.STATE_READY
        }
        // The archive's channels, not the live Channel 5 with its category.
        assertTrue(activity.findViewById<TextView>(R.id.info_view_tv_channel_name).text.toString() in listOf("Channel 1", "Channel 3", "Channel 7"))
        // The category line is empty while an archive program plays.
        assertEquals("", activity.findViewById<TextView>(R.id.info_view_tv_category_name).text.toString())

        // Seeking to the end finishes the item, which should bring the archive back.
        player.seekTo(player.duration)
        waitFor(clockRuns = true) { archive.visibility == View.VISIBLE && player.currentMediaItem?.localConfiguration?.uri.toString().endsWith(".wav") }
        // The remote's focus is back on the program's page: Back closes only that page.
        press(activity, KeyEvent.KEYCODE_BACK)
        // The detail page closed while the archive stayed open, so focus was on the detail.
        assertEquals(null, detail.parent)
        assertEquals(View.VISIBLE, archive.visibility)
    }
}
