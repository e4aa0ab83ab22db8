package com.lorranix.ngtv.playdata

import android.net.Uri
import android.os.Looper
import androidx.media3.common.PlaybackException
import org.robolectric.RuntimeEnvironment
import com.lorranix.ngtv.exoplayer.VideoView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import testsupport.waitFor

/** P7: the player view plays a channel's stream and reports it prepared; a missing stream is one error. */
@RunWith(RobolectricTestRunner::class)
class VideoViewTest {

    private lateinit var view: VideoView

    @Before
    fun setUp() {
        StubServer.start().reset()
        view = VideoView(RuntimeEnvironment.getApplication(), null)
    }

    @After
    fun tearDown() = view.getPlayer().release()


    @Test
    fun reportsPreparedForAStreamAndOneErrorForAMissingOne() {
        var prepared = 0
        val errors = mutableListOf<PlaybackException>()
        view.onPreparedListener = listener.OnPreparedListener { prepared++ }
        view.onErrorListener = listener.OnErrorListener { errors += it }

        view.setVideoURI(Uri.parse("${StubServer.url}playlist/stream/101.wav"))
        view.play()
        waitFor(clockRuns = true) { prepared > 0 }
        assertEquals(0, errors.size)
        assert(prepared > 0)

        view.setVideoURI(Uri.parse("${StubServer.url}playlist/stream/999.wav"))
        waitFor(clockRuns = true) { errors.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals(1, errors.size)
    }
}
