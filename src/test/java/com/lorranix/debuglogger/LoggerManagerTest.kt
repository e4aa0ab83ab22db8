/*
 * Exercises the debug logger end to end. The first test caps storage at three events and seeds an
 * eight-day-old event. It then checks that a newly built RepositoryImpl purges that event, that
 * further logs drop the oldest beyond the cap, and that LoggerDebugActivity lists what is left.
 * The second test checks that HTTP calls made through the app's playlist client get logged and
 * that the default cap holds. IO work runs on one single thread, and the plugins are reset after
 * each test.
 */
package com.lorranix.debuglogger

import android.widget.ListView
import com.lorranix.debuglogger.data.LogEvent
import com.lorranix.debuglogger.db.RepositoryImpl
import com.lorranix.debuglogger.ui.LoggerDebugActivity
import com.lorranix.ngtv.App
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.LoggerSettings
import stub.server.StubServer
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class LoggerManagerTest {

    @Before
    fun serialIo() {
        // One background thread keeps the inserts, purge and reads in the order they were made.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.single() }
    }

    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun eventsAreStoredPurgedAfterSevenDaysTrimmedAndListed() {
        val loggerManager = (RuntimeEnvironment.getApplication() as App).appComponent.loggerManager
        // A cap of three: after four messages are logged, only the last three remain.
        loggerManager.storage.saveSettings(LoggerSettings(max_events = 3))
        // Eight days in milliseconds before now, one day past the seven-day purge.
        val eightDaysAgo = System.currentTimeMillis() - 8 * 24 * 60 * 60 * 1000L
        loggerManager.repository.insert(
            LogEvent(LogEvent.LogFlag.WARNING, LogEvent.EventType.AuthEventType, "old", eightDaysAgo)
        )
        loggerManager.log("first", LogEvent.EventType.TvEventType)
        loggerManager.log("second", LogEvent.EventType("SPEED_TEST"))

        // The repository built at the next start drops what is older than seven days; under the
        // limit nothing else goes.
        RepositoryImpl(loggerManager.database.loggerDao, loggerManager.storage)
        assertEquals(listOf("first", "second"), loggerManager.repository.getAll().blockingGet().map { it.message })
        loggerManager.log("third", LogEvent.EventType.BillingEventType)
        loggerManager.log("fourth", LogEvent.EventType.TvEventType)
        val events = loggerManager.repository.getAll().blockingGet()
        // Four messages against max_events = 3: first is dropped and the rest keep their insertion
        // order.
        assertEquals(listOf("second", "third", "fourth"), events.map { it.message })
        // A separately built EventType with the same name compares equal after storage, so the
        // type is compared by value, not identity.
        assertEquals(LogEvent.EventType("SPEED_TEST"), events[0].type)

        val activity = Robolectric.buildActivity(LoggerDebugActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(ua.timomega.tv.R.id.logger_events)!!
        // The adapter is set asynchronously, so the test polls for it before counting.
        waitFor { list.adapter != null }
        assertEquals(3, list.adapter.count)
        // Each list item is the event's toString text, in the repository's order.
        assertEquals(events[2].toString(), list.adapter.getItem(2))
    }

    @Test
    fun theAppsHttpExchangesAreLoggedAndTrimmedUnderTheDefaultSettings() {
        // The stub server must be up before the call, so the request has somewhere to go and an
        // exchange to log.
        StubServer.start()
        val component = (RuntimeEnvironment.getApplication() as App).appComponent
        // The call's result is irrelevant: a failure becomes an empty list, and only the logged
        // exchange is checked.
        component.defaultPlaylistClient.getApi().getPlaylist("no-token", "en", "").onErrorReturnItem(emptyList()).blockingGet()
        val repository = component.loggerManager.repository
        val messages = repository.getAll().blockingGet().map { it.message.orEmpty() }
        // Expects a logged request line naming GET and the full playlist URL, including the token
        // passed in.
        assertTrue(messages.toString(), messages.any { it.startsWith("--> GET ${StubServer.url}playlist/no-token/channels") })

        // Logging exactly the default cap of fresh events pushes out every earlier entry, the HTTP
        // lines included, so the oldest kept is event 0.
        repeat(LoggerSettings.DEFAULT_MAX_EVENTS) { component.loggerManager.log("event $it", LogEvent.EventType.TvEventType) }
        val kept = repository.getAll().blockingGet()
        assertEquals(LoggerSettings.DEFAULT_MAX_EVENTS, kept.size)
        assertEquals("event 0", kept.first().message)
    }
}
