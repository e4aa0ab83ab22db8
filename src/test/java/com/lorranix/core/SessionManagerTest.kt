/*
 * Drives SessionManager with a TestScheduler in place of the computation scheduler, so its expiry
 * timer fires only when the test advances virtual time. A recording listener collects started,
 * expired and cleared events. A fresh session outlives its 60-second timer, while one backdated
 * past its lifetime is reported expired and then cleared. The @After hook resets RxJava plugins so
 * the swap does not reach other tests.
 */
package com.lorranix.core

import com.lorranix.ngtv.App
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.Session
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SessionManagerTest {

    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun listenersHearStartExpiryAndClear() {
        val time = TestScheduler()
        // Any Schedulers.computation() call after this returns the TestScheduler, so timers wait
        // for advanceTimeBy instead of the real clock.
        RxJavaPlugins.setComputationSchedulerHandler { time }
        val component = (RuntimeEnvironment.getApplication() as App).appComponent
        val sessionManager = component.sessionManager
        val heard = mutableListOf<String>()
        sessionManager.addListener(object : SessionManager.SessionListener {
            override fun onSessionStarted(session: Session) {
                // Also records whether currentSession already holds this session during the
                // callback, which checks that the setter assigns before it notifies.
                heard += "started ${session.userId} current=${sessionManager.currentSession === session}"
            }

            override fun onSessionCleared(session: Session?) {
                heard += "cleared ${session?.userId}"
            }

            override fun onSessionExpired(session: Session) {
                heard += "expired ${session.userId}"
            }
        })

        val session = Session("user-7", Session.ContentAccessToken("token"), 60, null, null)
        sessionManager.currentSession = session
        // Setting the session also writes its user id into the logger's storage.
        assertEquals("user-7", component.loggerManager.storage.getUserId())
        time.advanceTimeBy(60, TimeUnit.SECONDS)
        // Still valid when the alarm fires (it started just now by the wall clock): not reported.
        assertEquals(listOf("started user-7 current=true"), heard)

        // Backdated by 61_000 ms, one second more than the 60 seconds the timer waits, so the
        // session is already inactive before any virtual time passes.
        val old = Session("user-8", Session.ContentAccessToken("token"), 60, null, null,
            startedAtMillis = System.currentTimeMillis() - 61_000)
        sessionManager.currentSession = old
        assertFalse(sessionManager.isSessionActive())
        time.advanceTimeBy(60, TimeUnit.SECONDS)
        sessionManager.clearSession()
        // Replacing user-7 with user-8 produces no cleared event for user-7. Only user-8, past its
        // end when the timer fires, is reported expired, before the explicit clear.
        assertEquals(listOf("started user-7 current=true", "started user-8 current=true", "expired user-8", "cleared user-8"), heard)
        assertNull(sessionManager.currentSession)
    }
}
