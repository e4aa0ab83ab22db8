package com.lorranix.ngtv.ui.main

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorranix.core.PlaylistConfig
import com.lorranix.core.SourceType
import com.lorranix.ngtv.App
import com.lorranix.ngtv.ui.screen.infoview.InfoView
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import android.view.KeyEvent
import org.robolectric.annotation.Config
import session.Session
import stub.server.PlaybackRoutes
import stub.server.StubServer
import java.util.concurrent.TimeUnit
import ua.timomega.tv.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class PlaybackActivityTest {

    private val component = (RuntimeEnvironment.getApplication() as App).appComponent

    @Before
    fun setUp() {
        StubServer.start().reset()
    }

    private fun startSession(playlistUrl: String = "${StubServer.url}playlist/") {
        component.sessionManager.currentSession = Session(
            "user-1", Session.ContentAccessToken("access"), 0,
            PlaylistConfig(SourceType.DEFAULT, playlistUrl, "${StubServer.url}epg/", "token-1", "", "", null),
            null
        )
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun Activity.channelName() = findViewById<InfoView>(R.id.info_view).tvChannelName.text.toString()

    @Test
    fun launcherShowsTheDownloadStateThenPlaysThePriorityChannel() {
        startSession()
        val activity = Robolectric.buildActivity(PlaybackActivity::class.java).setup().get()
        val downloadState = activity.findViewById<View>(R.id.download_playlist_state_view)
        waitFor { downloadState.visibility == View.VISIBLE || activity.channelName().isNotEmpty() }

        waitFor { activity.channelName() == "Channel 5" }
        assertEquals(View.GONE, downloadState.visibility)
        assertEquals("Movies", activity.findViewById<TextView>(R.id.info_view_tv_category_name).text.toString())
    }

    @Test
    fun withoutASessionTheLauncherHandsOverToActivationAndLoadsOnItsAnswer() {
        val controller = Robolectric.buildActivity(PlaybackActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AuthOmegaTvActivity::class.java.name, started.intent.component!!.className)
        assertEquals("", activity.channelName())

        startSession()
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        waitFor { activity.channelName() == "Channel 5" }
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun typedNumberSelectsTheChannelWhoseKeycodeMatchesOnceTheTimerRunsOut() {
        // Without the priority channel the server's keycodes stay as they are: "007" is channel 7.
        PlaybackRoutes.channels.removeAll { it.id == PlaybackRoutes.PRIORITY_CHANNEL_ID }
        val seventh = PlaybackRoutes.channels.indexOfFirst { it.key == "7" }
        PlaybackRoutes.channels[seventh] = PlaybackRoutes.channels[seventh].run {
            PlaybackRoutes.StubChannel(id, "007", names, timeshift, adultOnly, storageTimeSec, genre)
        }
        startSession()
        val activity = Robolectric.buildActivity(PlaybackActivity::class.java).setup().get()
        waitFor { activity.channelName() == "Channel 1" }

        for (key in listOf(KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_7)) {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
            // Each digit looks its channels up in the background: let one land before the next.
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val selector = activity.findViewById<View>(R.id.selector_of_channel_view)
        val list = activity.findViewById<ViewGroup>(R.id.rw_selector_channel)
        // The list opens on the matching channel.
        waitFor { list.focusedChild?.findViewById<TextView>(R.id.item_keycode_channel_name)?.text?.toString() == "Channel 7" }
        assertEquals("7", activity.findViewById<TextView>(R.id.tv_enter_keycode).text.toString())
        assertEquals(View.VISIBLE, selector.visibility)
        assertEquals("Channel 1", activity.channelName())

        // Three seconds without keys apply the typed channel and close the selector.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS)
        waitFor { activity.channelName() == "Channel 7" }
        assertEquals(View.GONE, selector.visibility)
    }

    @Test
    fun eachFailedDownloadShowsItsDialogWithAnExit() {
        startSession()
        val app = RuntimeEnvironment.getApplication()
        val cases = listOf<Pair<() -> Unit, String>>(
            { PlaybackRoutes.unavailableCode = 403 } to app.getString(R.string.error_incorrect_ip, PlaybackRoutes.clientIp),
            { PlaybackRoutes.unavailableCode = 503 } to app.getString(R.string.service_unavailable_contact_to_provider),
            { PlaybackRoutes.unavailableCode = 500 } to app.getString(R.string.error_downloading_playlist),
            { PlaybackRoutes.channels.clear() } to app.getString(R.string.error_view_playlist_is_empty),
            // Nothing listens on port 1: the network is out of reach.
            { startSession("http://127.0.0.1:1/") } to app.getString(R.string.service_unavailable_contact_to_provider)
        )
        for ((failure, message) in cases) {
            StubServer.reset()
            failure()
            val controller = Robolectric.buildActivity(PlaybackActivity::class.java).setup()
            val activity = controller.get()
            waitFor { activity.message() == message }
            assertEquals("", activity.channelName())

            // The dialog's only button leaves the app.
            val dialog = activity.supportFragmentManager.findFragmentByTag("PlaybackMessageDialog") as MessageFragment
            assertEquals(app.getString(R.string.exit), dialog.dialogBundle.positiveButton!!.first)
            dialog.dialogBundle.positiveButton!!.second()
            assertEquals(true, activity.isFinishing)
            controller.destroy()
        }
    }

    private fun PlaybackActivity.message(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return (supportFragmentManager.findFragmentByTag("PlaybackMessageDialog") as? MessageFragment)
            ?.takeIf { it.isAdded }?.dialogBundle?.message
    }
}
