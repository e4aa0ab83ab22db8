package com.lorranix.ngtv.playdata

import api.EpgApi
import com.lorranix.core.EndpointConfig
import com.lorranix.ngtv.App
import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.data.models.epg.getProgramByTimestamp
import com.lorranix.ngtv.domain.catchup.exception.TimeshiftSourceException
import com.lorranix.ngtv.domain.epg.DownloadEpgManager
import com.lorranix.ngtv.domain.epg.EpgHolder
import com.lorranix.ngtv.domain.interactors.EpgInteractor
import com.lorranix.ngtv.domain.interactors.SourceDataHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import schedulers.SchedulerProvider
import stub.server.StubServer
import testsupport.awaitEnd

/** P8 timeshift source and its 404 error; P9 the EPG's current program and the archive rules. */
@RunWith(RobolectricTestRunner::class)
class TimeshiftAndEpgTest {

    private val component = (RuntimeEnvironment.getApplication() as App).appComponent
    private val now get() = System.currentTimeMillis() / 1000

    @Before
    fun setUp() {
        StubServer.start().reset()
    }

    @Test
    fun timeshiftSourceIsTheCdnPathAndA404IsTheServersError() {
        component.sessionManager.startPlaybackSession()
        val repository = component.timeshiftRepository
        val ts = now - 3600
        assertEquals("http://cdn.test/101/$ts/index.m3u8", repository.getSource(101, ts).blockingGet())

        val noArchive = repository.getSource(102, ts).test().awaitEnd()
        val error = noArchive.errors().single() as TimeshiftSourceException
        assertEquals(1, error.errorCode)
        val tooOld = repository.getSource(101, now - 8 * 86400).test().awaitEnd()
        assertEquals(2, (tooOld.errors().single() as TimeshiftSourceException).errorCode)
    }

    @Test
    fun epgGivesTheCurrentProgramAndRecordRules() {
        val sessionManager = component.sessionManager.startPlaybackSession()
        val api = Retrofit.Builder().baseUrl(EndpointConfig().getEpgBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(EpgApi::class.java)
        val interactor = EpgInteractor(api, EpgHolder(), SchedulerProvider(),
            DownloadEpgManager(null, SourceDataHolder(sessionManager)))
        val epg = interactor.getEpg(101).blockingGet()
        val current = epg.getCurrentProgram()
        assertNotNull(current)
        assertTrue(current!!.isCurrent())
        assertEquals(current, epg.programsList.getProgramByTimestamp(System.currentTimeMillis()))

        fun program(start: Long, flagged: Boolean = true) = Program().apply {
            startAt = start; stopAt = start + 1800; isCanHasRecordProgram = flagged
        }
        assertTrue(program(now - 3600).canPlayRecordProgram())
        assertFalse(program(now - 3600, flagged = false).canPlayRecordProgram())
        assertFalse(program(now + 60).canPlayRecordProgram())
        assertFalse(program(now - 8 * 86400).canPlayRecordProgram())
    }
}
