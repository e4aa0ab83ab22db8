/*
 * Checks the timeshift repository and the EPG models against StubServer after startAccountSession:
 * the URL of an archive stream, the error codes of refused lookups, the EPG's current program,
 * canPlayRecordProgram's rules, and set equality of Program and ChannelItemTwoTranscoder. Times
 * are unix seconds taken from now.
 */
package com.lorranix.ngtv.playdata

import android.net.Uri
import com.lorranix.ngtv.App
import com.lorranix.ngtv.data.models.categories.PlaylistCategory
import com.lorranix.ngtv.data.models.channel.ChannelItemTwoTranscoder
import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.data.models.epg.getProgramByTimestamp
import com.lorranix.ngtv.domain.catchup.exception.TimeshiftSourceException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer
import testsupport.await
import testsupport.awaitEnd
import testsupport.startAccountSession

/** P8 timeshift source and its 404 error; P9 the EPG's current program and the archive rules. */
@RunWith(RobolectricTestRunner::class)
class TimeshiftAndEpgTest {

    private val component = (RuntimeEnvironment.getApplication() as App).appComponent
    /**
     * Seconds, not milliseconds, and read again on each access so every call sees the current
     * time.
     */
    private val now get() = System.currentTimeMillis() / 1000

    @Test
    fun timeshiftSourceIsTheCdnPathAndA404IsTheServersError() {
        startAccountSession()
        val repository = component.timeshiftRepository
        val ts = now - 3600
        val source = repository.getSource(101, ts).blockingGet()
        // The URL must end with StubServer's port and /timeshift/<channel>/<ts>/index.m3u8; port
        // 8080 with ts 5000 would give ":8080/timeshift/101/5000/index.m3u8". The message argument
        // prints the URL on failure.
        assertTrue(source, source.endsWith(":${Uri.parse(StubServer.url).port}/timeshift/101/$ts/index.m3u8"))

        // test() with awaitEnd waits for the Single to terminate, and exactly one
        // TimeshiftSourceException is expected.
        val noArchive = repository.getSource(102, ts).test().awaitEnd()
        val error = noArchive.errors().single() as TimeshiftSourceException
        assertEquals(1, error.errorCode)
        // A timestamp 8 * 86400 s, eight days, back on channel 101 must fail with errorCode 2;
        // channel 102 gave 1.
        val tooOld = repository.getSource(101, now - 8 * 86400).test().awaitEnd()
        assertEquals(2, (tooOld.errors().single() as TimeshiftSourceException).errorCode)
    }

    @Test
    fun epgGivesTheCurrentProgramAndRecordRules() {
        startAccountSession()
        val epg = component.epgInteractor.getEpg(101).await()
        val current = epg.getCurrentProgram()
        assertNotNull(current)
        assertTrue(current!!.isCurrent())
        assertEquals(current, epg.programsList.getProgramByTimestamp(System.currentTimeMillis()))

        // Builds a 1800 s (30 minute) program starting at start, flagged for recording unless told
        // otherwise.
        fun program(start: Long, flagged: Boolean = true) = Program().apply {
            startAt = start; stopAt = start + 1800; isCanHasRecordProgram = flagged
        }
        // Only the flagged program that already ended an hour ago is playable; unflagged, starting
        // in 60 s, or eight days old all fail.
        assertTrue(program(now - 3600).canPlayRecordProgram())
        assertFalse(program(now - 3600, flagged = false).canPlayRecordProgram())
        assertFalse(program(now + 60).canPlayRecordProgram())
        assertFalse(program(now - 8 * 86400).canPlayRecordProgram())

        // An updated schedule entry (same id and times, a new title) is the same program, in a set too.
        fun entry(title: String) = program(now).apply { id = 7; this.title = title }
        // A set keeps one of the two entries, so equality and hashing ignore the title.
        assertEquals(1, hashSetOf(entry("News"), entry("News, updated")).size)
    }

    @Test
    fun theSecondTranscodersChannelWithOneIdIsOneInASet() {
        fun channel(name: String, link: String) =
            ChannelItemTwoTranscoder(7, name, HashMap(), hashMapOf("hd" to link), null, "7", PlaylistCategory("News"), "16:9", "")
        // Same id 7 but different names and links still count as one channel in a HashSet.
        assertEquals(1, hashSetOf(channel("News", "a"), channel("News HD", "b")).size)
    }
}
