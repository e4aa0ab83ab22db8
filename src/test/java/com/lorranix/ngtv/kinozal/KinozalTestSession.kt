package com.lorranix.ngtv.kinozal

import android.os.Looper
import com.lorranix.core.PlaylistConfig
import com.lorranix.core.SourceType
import com.lorranix.ngtv.App
import com.lorranix.ngtv.di.application.AppComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.Session
import stub.server.StubServer

/** Starts the stand-in server and a session whose kinozal url points at it; returns the app's graph. */
fun startKinozalSession(token: String = "kinozal-token"): AppComponent {
    StubServer.start()
    StubServer.reset()
    val component = (RuntimeEnvironment.getApplication() as App).appComponent
    component.sessionManager.currentSession = Session(
        "user", Session.ContentAccessToken(token), 0,
        PlaylistConfig(SourceType.DEFAULT, "", "", token, "", "", StubServer.url + "kinozal"), null
    )
    return component
}

/** Runs the main looper until the condition holds (io work finishes on its own threads). */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}
