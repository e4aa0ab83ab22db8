/*
 * Runs PlaybackActivity under Robolectric against a local StubServer, whose PlaybackRoutes serve
 * the channel list, the EPG and the streams. Tests change that shared route state before
 * launching, and setUp resets it before every test. Each test opens an account session, builds the
 * activity and then polls with waitFor until the info view, state overlay or player shows the
 * expected result, because the server's answers arrive asynchronously. Clicks go through a helper
 * that idles the main looper afterwards, so posted work has run before the assertions.
 */
package com.lorranix.ngtv.ui.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.Player
import com.lorranix.ngtv.App
import com.lorranix.ngtv.exoplayer.VideoView
import testsupport.press
import com.lorranix.ngtv.ui.screen.infoview.InfoView
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import formatting.TimeFormatter
import android.view.KeyEvent
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.server.PlaybackRoutes
import stub.server.StubServer
import java.util.concurrent.TimeUnit
import com.lorranix.omegatvb2c.activate
import com.lorranix.omegatvb2c.authComponent
import testsupport.enterPin
import testsupport.parentalPrompt
import testsupport.startAccountSession
import testsupport.waitFor
import ua.timomega.tv.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class PlaybackActivityTest {

    /**
     * The app's dependency graph; the keycode test reads the loaded channel list from its
     * channelInteractor.
     */
    private val component = (RuntimeEnvironment.getApplication() as App).appComponent

    @Before
    fun setUp() {
        // Resets the server's routes so channels, error codes and names changed by an earlier test
        // don't carry over.
        StubServer.start().reset()
    }

    /** The server's first channel with names from this map, which its playlist and EPG answers read. */
    private fun firstChannelNames(names: Map<String, String>) {
        // Copies every field of the current first channel except its names; channels must not be
        // empty, or index 0 throws.
        PlaybackRoutes.channels[0] = PlaybackRoutes.channels[0].run {
            PlaybackRoutes.StubChannel(id, key, names, timeshift, adultOnly, storageTimeSec, genre)
        }
    }


    /**
     * Empty text means no channel has been shown yet, which several tests assert.
     */
    private fun Activity.channelName() = findViewById<InfoView>(R.id.info_view).tvChannelName.text.toString()

    @Test
    fun launcherShowsTheDownloadStateThenPlaysThePriorityChannel() {
        startAccountSession()
        // The playlist's answer waits while the test holds the gate: meanwhile the launcher shows it loading.
        val gate = Any()
        // A copy of the first channel's names in which every get waits on the gate's monitor, so a
        // server thread reading a name blocks while the test holds the lock.
        firstChannelNames(object : HashMap<String, String>(PlaybackRoutes.channels[0].names) {
            override fun get(key: String): String? = synchronized(gate) { super.get(key) }
        })
        // The launcher is built and checked while the lock is held; leaving the block frees the
        // gate, and the blocked playlist answer can then finish.
        val activity = synchronized(gate) {
            Robolectric.buildActivity(PlaybackActivity::class.java).setup().get().also {
                waitFor { it.findViewById<View>(R.id.download_playlist_state_view).visibility == View.VISIBLE }
                assertEquals(View.VISIBLE, it.findViewById<View>(R.id.error_view_progress_bar).visibility)
            }
        }
        waitFor { activity.channelName() == "Channel 5" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.download_playlist_state_view).visibility)
        // The priority channel (key 5) takes key 1, every other channel moves up by one.
        assertEquals(listOf("1", "2", "3", "4", "5") + (7..14).map { "$it" },
            component.channelInteractor.getAllChannels().blockingFirst().map { it.keycode })

        // The info overlay names the channel, its category and the program on air.
        assertEquals("Movies", activity.findViewById<TextView>(R.id.info_view_tv_category_name).text.toString())
        val program = activity.findViewById<TextView>(R.id.info_view_tv_program_name)
        // The EPG answer may arrive after the channel name, so the program text is polled rather
        // than read once.
        waitFor { program.text.startsWith("Channel 5: program ") }
        assertEquals(View.VISIBLE, program.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.info_view_divider).visibility)
    }

    @Test
    fun withoutASessionTheLauncherHandsOverToActivationAndLoadsOnItsAnswer() {
        // Only the auth side is activated, with no account session, and the launcher is expected
        // to start the auth activity for a result.
        authComponent().activate()
        val controller = Robolectric.buildActivity(PlaybackActivity::class.java).setup()
        val activity = controller.get()
        // Idling lets the launcher's request to start the auth activity run before the shadow's
        // record of it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AuthOmegaTvActivity::class.java.name, started.intent.component!!.className)
        assertEquals("", activity.channelName())

        // The auth screen runs with the launcher's own intent; once it finishes, its result code
        // goes back to the launcher as an activity result.
        val activation = Robolectric.buildActivity(AuthOmegaTvActivity::class.java, started.intent).setup().get()
        waitFor { activation.isFinishing }
        shadowOf(activity).receiveResult(started.intent, shadowOf(activation).resultCode, null)
        waitFor { activity.channelName() == "Channel 5" }
        // Null shows the launcher did not ask for activation a second time.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun typedNumberSelectsTheChannelWhoseKeycodeMatchesOnceTheTimerRunsOut() {
        // The name in the focused row of the channel selector, or null when no row has focus.
        fun Activity.typedRow() = findViewById<ViewGroup>(R.id.rw_selector_channel).focusedChild
            ?.findViewById<TextView>(R.id.item_keycode_channel_name)?.text?.toString()
        startAccountSession()
        val first = Robolectric.buildActivity(PlaybackActivity::class.java).setup()
        waitFor { first.get().channelName() == "Channel 5" }
        // The priority channel comes first as 1; after a longer number, one whose row that list showed first plays too.
        for ((keys, name) in listOf(intArrayOf(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2) to "Channel 11", intArrayOf(KeyEvent.KEYCODE_4) to "Channel 3")) {
            press(first.get(), *keys)
            waitFor { first.get().typedRow() == name }
            // A little over the selector's three-second timer, so the typed number is applied.
            ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS)
            waitFor { first.get().channelName() == name }
        }
        // The first launcher is torn down before the server's channels change for the second
        // launch.
        first.pause().stop().destroy()

        // Without the priority channel the server's keycodes stay as they are: "007" is channel 7.
        PlaybackRoutes.channels.removeAll { it.id == PlaybackRoutes.PRIORITY_CHANNEL_ID }
        // indexOfFirst gives -1 when no channel has key 7, and the set below would then throw.
        val seventh = PlaybackRoutes.channels.indexOfFirst { it.key == "7" }
        PlaybackRoutes.channels[seventh] = PlaybackRoutes.channels[seventh].run {
            PlaybackRoutes.StubChannel(id, "007", names, timeshift, adultOnly, storageTimeSec, genre)
        }
        val activity = Robolectric.buildActivity(PlaybackActivity::class.java).setup().get()
        // With no priority channel, Channel 1 plays first.
        waitFor { activity.channelName() == "Channel 1" }

        press(activity, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_7)
        val selector = activity.findViewById<View>(R.id.selector_of_channel_view)
        val number = activity.findViewById<TextView>(R.id.tv_enter_keycode)
        // The list opens on the matching channel.
        waitFor { activity.typedRow() == "Channel 7" }
        // The keys 0, 0, 7 show as "7" and match the server's "007".
        assertEquals("7", number.text.toString())
        assertEquals(View.VISIBLE, selector.visibility)
        // The playing channel only changes when the timer runs out.
        assertEquals("Channel 1", activity.channelName())

        // Three seconds without keys apply the typed channel and close the selector.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS)
        waitFor { activity.channelName() == "Channel 7" }
        assertEquals(View.GONE, selector.visibility)

        // The next number too plays its own channel; a number no channel has changes nothing.
        press(activity, KeyEvent.KEYCODE_6)
        waitFor { activity.typedRow() == "Channel 6" }
        assertEquals("6", number.text.toString())
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS)
        waitFor { activity.channelName() == "Channel 6" }
        press(activity, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_9)
        // No channel has 99, so when the timer ends Channel 6 stays on.
        assertEquals("99", number.text.toString())
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS)
        assertEquals("Channel 6", activity.channelName())

        // A home-screen card for a channel the list no longer has leaves the last watched one on.
        val card = Robolectric.buildActivity(PlaybackActivity::class.java, Intent(activity, PlaybackActivity::class.java).putExtra("recommended", 999)).setup().get()
        waitFor { card.channelName() == "Channel 6" }
    }

    @Test
    fun eachFailedDownloadShowsItsDialogWithAnExit() {
        startAccountSession()
        val app = RuntimeEnvironment.getApplication()
        // Each case pairs a server failure with the dialog message it must lead to; the 403
        // message includes the stub server's host.
        val cases = listOf<Pair<() -> Unit, String>>(
            { PlaybackRoutes.unavailableCode = 403 } to app.getString(R.string.error_incorrect_ip, Uri.parse(StubServer.url).host),
            { PlaybackRoutes.unavailableCode = 503 } to app.getString(R.string.service_unavailable_contact_to_provider),
            { PlaybackRoutes.unavailableCode = 500 } to app.getString(R.string.error_downloading_playlist),
            { PlaybackRoutes.channels.clear() } to app.getString(R.string.error_view_playlist_is_empty),
            // A channel the server cannot write drops the connection: the network fails.
            { firstChannelNames(emptyMap()) } to app.getString(R.string.service_unavailable_contact_to_provider)
        )
        for ((failure, message) in cases) {
            // setUp resets only once per test, so each case resets the routes itself and only its
            // own failure applies.
            PlaybackRoutes.reset()
            failure()
            val controller = Robolectric.buildActivity(PlaybackActivity::class.java).setup()
            val activity = controller.get()
            // message() idles the looper each time it is polled, so the dialog's fragment
            // transaction has been committed.
            waitFor { activity.message() == message }
            assertEquals("", activity.channelName())

            // The dialog's only button leaves the app.
            val dialog = activity.supportFragmentManager.findFragmentByTag("PlaybackMessageDialog") as MessageFragment
            // positiveButton holds a label and an action; invoking the action below acts as a
            // press of that button.
            assertEquals(app.getString(R.string.exit), dialog.dialogBundle.positiveButton!!.first)
            // The app info names the app's version.
            assertEquals("1.0", dialog.requireView().findViewById<TextView>(R.id.dialog_app_version).text.toString())
            dialog.dialogBundle.positiveButton!!.second()
            assertEquals(true, activity.isFinishing)
            // Destroying the launcher keeps its dialog and state out of the next case.
            controller.destroy()
        }
    }

    /**
     * Idles the main looper so pending fragment transactions commit, then gives the dialog's
     * message. It gives null when no fragment has the tag, when it is another type, or when it
     * isn't added.
     */
    private fun PlaybackActivity.message(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return (supportFragmentManager.findFragmentByTag("PlaybackMessageDialog") as? MessageFragment)
            ?.takeIf { it.isAdded }?.dialogBundle?.message
    }

    @Test
    fun controlBarButtonsReachThePlaybackAndTheStateOverlayShowsOneStateAtATime() {
        startAccountSession()
        val activity = Robolectric.buildActivity(PlaybackActivity::class.java).setup().get()
        val state = activity.findViewById<View>(R.id.playback_state_view)
        waitFor(clockRuns = true) { activity.channelName() == "Channel 5" && state.visibility == View.GONE }

        // OK opens the control bar over the video.
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.playback_view).visibility)

        // The priority channel is first in the list, so next goes from Channel 5 to Channel 1, and
        // previous goes back.
        click(activity, R.id.playback_view_btn_next)
        waitFor { activity.channelName() == "Channel 1" }
        click(activity, R.id.playback_view_btn_previous)
        waitFor(clockRuns = true) { activity.channelName() == "Channel 5" && state.visibility == View.GONE }

        // Paused: the seek overlay with its text, nothing else.
        click(activity, R.id.playback_view_btn_play_pause)
        // Pausing shows the overlay with only the seek part, which carries the paused text.
        assertEquals(View.VISIBLE, state.visibility)
        assertEquals(listOf(R.id.state_seek_view), visibleStateParts(activity))
        assertEquals(activity.getString(R.string.paused),
            activity.findViewById<TextView>(R.id.playback_state_container_tv_secondary).text.toString())
        click(activity, R.id.playback_view_btn_play_pause)
        assertEquals(View.GONE, state.visibility)

        // The last channel is for adults: without the PIN it stays blocked.
        click(activity, R.id.playback_view_btn_previous)
        waitFor { activity.channelName() == "Channel 13" && parentalPrompt(activity) != null }
        parentalPrompt(activity)!!.dismiss()
        // Dismissing the prompt without a PIN leaves the overlay showing only its image and
        // message.
        waitFor { state.visibility == View.VISIBLE && visibleStateParts(activity) == listOf(R.id.playback_state_image, R.id.playback_state_tv_msg) }
        assertEquals(activity.getString(R.string.blocked_channel),
            activity.findViewById<TextView>(R.id.playback_state_tv_msg).text.toString())
    }

    @Test
    fun menuKeyOpensTheHomeMenuOverPlaybackAndBackClosesIt() {
        startAccountSession()
        val controller = Robolectric.buildActivity(PlaybackActivity::class.java).setup()
        val activity = controller.get()
        waitFor { activity.channelName() == "Channel 5" }
        val menu = activity.findViewById<ViewGroup>(R.id.home_menu_container)

        press(activity, KeyEvent.KEYCODE_MENU)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, menu.visibility)
        // The home menu's container holds exactly one child while it is open.
        assertEquals(1, menu.childCount)

        // Back is pressed up to three times, but only while the menu shows, so an extra back can't
        // finish the activity; the last assertion checks that.
        repeat(3) { if (menu.visibility == View.VISIBLE) controller.get().onBackPressed() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, menu.visibility)
        assertEquals(false, activity.isFinishing)
    }

    @Test
    fun aChannelWhoseStreamIsGoneShowsTheConnectionError() {
        startAccountSession()
        val activity = Robolectric.buildActivity(PlaybackActivity::class.java).setup().get()
        waitFor { activity.channelName() == "Channel 5" }
        // The launcher keeps the channel list it loaded, so Channel 1 is still listed while the
        // server no longer serves its stream.
        PlaybackRoutes.channels.removeAll { it.key == "1" }

        // Up from Channel 5 goes to Channel 1, whose stream now fails.
        press(activity, KeyEvent.KEYCODE_DPAD_UP)
        waitFor(clockRuns = true) { visibleStateParts(activity) == listOf(R.id.dialog_view) }
        assertEquals("Channel 1", activity.channelName())
        assertEquals(activity.getString(R.string.error_cant_connect_to_the_channel),
            activity.findViewById<TextView>(R.id.dialog_message).text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theRightPinPlaysTheAdultChannelAfterARecreateAndUnblocksIt() {
        startAccountSession()
        val controller = Robolectric.buildActivity(PlaybackActivity::class.java).setup()
        waitFor { controller.get().channelName() == "Channel 5" }
        // Down from the first channel wraps round to the adult Channel 13, which asks for the PIN.
        press(controller.get(), KeyEvent.KEYCODE_DPAD_DOWN)
        waitFor { parentalPrompt(controller.get()) != null }
        // The prompt the framework restores gives way to the new launcher's, which the right PIN answers.
        controller.recreate()
        val activity = controller.get()
        // The new launcher's prompt counts only once its view exists.
        waitFor { parentalPrompt(activity)?.view != null }
        // enterPin types the right PIN, which plays the blocked channel.
        enterPin(activity)
        val state = activity.findViewById<View>(R.id.playback_state_view)
        waitFor(clockRuns = true) { activity.channelName() == "Channel 13" && state.visibility == View.GONE }

        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        // The block button on an unlocked channel opens the PIN prompt again.
        click(activity, R.id.playback_view_btn_block)
        val prompt = parentalPrompt(activity)!!.view!!
        // The whole message shows (native graphics measure its text): the prompt is as wide as its layout.
        val message = prompt.findViewById<TextView>(R.id.parental_password_message)
        assertEquals(message.layout.height, message.height)
        // A wrong PIN is refused with its message.
        prompt.findViewById<EditText>(R.id.parental_password_input).setText("1111")
        click(prompt, R.id.parental_password_ok)
        assertEquals(activity.getString(R.string.error_incorrect_password),
            prompt.findViewById<TextView>(R.id.parental_password_error).text.toString())
        enterPin(activity)
        // After the right PIN the prompt is gone and the block button shows the open padlock.
        assertNull(parentalPrompt(activity))
        assertEquals(R.drawable.ic_padlock_open,
            shadowOf(activity.findViewById<ImageView>(R.id.playback_view_btn_block).drawable).createdFromResId)
    }

    @Test
    fun aNewLauncherInTheSameProcessStartsClean() {
        // The first launcher is left on the blocked adult channel after a failed reload.
        startAccountSession()
        val first = Robolectric.buildActivity(PlaybackActivity::class.java).setup()
        waitFor { first.get().channelName() == "Channel 5" }
        press(first.get(), KeyEvent.KEYCODE_DPAD_DOWN)
        waitFor { parentalPrompt(first.get()) != null }
        parentalPrompt(first.get())!!.dismiss()
        // The reload fails with a server error, so the first launcher is left showing a failure
        // dialog.
        PlaybackRoutes.unavailableCode = 500
        first.get().playbackController.refresh()
        waitFor { first.get().message() != null }
        first.pause().stop().destroy()

        // The second launcher starts against a healthy server; its assertions show that neither
        // the dialog nor the PIN prompt was carried over.
        PlaybackRoutes.reset()
        val second = Robolectric.buildActivity(PlaybackActivity::class.java).setup().get()
        val state = second.findViewById<View>(R.id.playback_state_view)
        waitFor(clockRuns = true) { second.channelName() == "Channel 5" && state.visibility == View.GONE }
        assertNull(second.message())
        assertNull(parentalPrompt(second))
    }

    @Test
    fun aRecreatedLauncherPlaysTheChannelTheUserWatched() {
        startAccountSession()
        val controller = Robolectric.buildActivity(PlaybackActivity::class.java).setup()
        waitFor { controller.get().channelName() == "Channel 5" }
        press(controller.get(), KeyEvent.KEYCODE_DPAD_UP)
        waitFor { controller.get().channelName() == "Channel 1" }
        // The server renames the channel meanwhile: the new name shows once the list loads again.
        val watched = PlaybackRoutes.channels.indexOfFirst { it.key == "1" }
        PlaybackRoutes.channels[watched] = PlaybackRoutes.channels[watched].run {
            PlaybackRoutes.StubChannel(id, key, mapOf("en" to "Channel 1 HD"), timeshift, adultOnly, storageTimeSec, genre)
        }

        // The recreated launcher loads the list again and picks the same channel by its identity,
        // not its old name.
        controller.recreate()
        waitFor { controller.get().channelName() == "Channel 1 HD" }
    }

    @Test
    fun rewindAndForwardMoveTheChannelInItsArchiveLiveReturnsAndAChannelWithoutArchiveSaysSo() {
        startAccountSession()
        val activity = Robolectric.buildActivity(PlaybackActivity::class.java).setup().get()
        // The player is read once and reused, so the media item checks below see what it is
        // playing.
        val player = activity.findViewById<VideoView>(R.id.video_view).getPlayer()
        waitFor { activity.channelName() == "Channel 5" }
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)

        // Two steps back and one on: the archive's HLS playlist from five minutes ago plays.
        for (button in listOf(R.id.playback_view_btn_rewind, R.id.playback_view_btn_rewind, R.id.playback_view_btn_forward)) {
            val before = player.currentMediaItem
            click(activity, button)
            waitFor { player.currentMediaItem != before }
        }
        val uri = player.currentMediaItem!!.localConfiguration!!.uri.toString()
        // The path segment just before "/index.m3u8" is the archive start in epoch seconds; for
        // example ".../timeshift/4808/12345/index.m3u8" gives 12345.
        val ts = uri.substringBeforeLast("/index.m3u8").substringAfterLast("/").toLong()
        assertTrue(uri, uri.contains(":${Uri.parse(StubServer.url).port}/timeshift/4808/"))
        // Five minutes back is 300 s, and the range allows a minute on one side and two on the
        // other.
        assertTrue(System.currentTimeMillis() / 1000 - ts in 240L..420L)
        waitFor(clockRuns = true) { player.playbackState == Player.STATE_READY }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.playback_view_btn_live).visibility)
        // The seek bar spans the EPG's program of that moment.
        val slot = ts / 1800 * 1800
        waitFor { text(activity, R.id.playback_view_tv_start_time) == TimeFormatter.restoreDate(slot * 1000, "HH:mm") }
        assertEquals(TimeFormatter.restoreDate((slot + 1800) * 1000, "HH:mm"), text(activity, R.id.playback_view_tv_end_time))

        click(activity, R.id.playback_view_btn_live)
        // Live brings back the channel's own stream.
        waitFor { player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/4808.wav") }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.playback_view_btn_live).visibility)

        // Channel 2 keeps no archive.
        click(activity, R.id.playback_view_btn_next)
        waitFor { activity.channelName() == "Channel 1" }
        // Two nexts from Channel 5 reach Channel 2.
        click(activity, R.id.playback_view_btn_next)
        waitFor { activity.channelName() == "Channel 2" }
        click(activity, R.id.playback_view_btn_rewind)
        assertEquals("\u2713 ${activity.getString(R.string.timeshift_error)}", (ShadowToast.getLatestToast().view as TextView).text.toString())
        // The refused rewind leaves the live stream playing.
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/102.wav"))
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Looks the view up from the window's decor view.
     */
    private fun click(activity: Activity, id: Int) = click(activity.window.decorView, id)

    /**
     * Clicks the view and idles the main looper, so the click's posted work has run before the
     * caller's next check.
     */
    private fun click(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The parts of the state overlay on show, besides its dark backdrop. */
    private fun visibleStateParts(activity: Activity) = listOf(
        R.id.playback_state_progress_bar, R.id.playback_state_image, R.id.playback_state_tv_msg,
        R.id.playback_state_view_action, R.id.state_seek_view, R.id.dialog_view
    ).filter { activity.findViewById<View>(it).visibility == View.VISIBLE }
}
