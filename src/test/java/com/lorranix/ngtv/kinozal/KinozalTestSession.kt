package com.lorranix.ngtv.kinozal

import com.lorranix.core.PlaylistConfig
import com.lorranix.core.SourceType
import com.lorranix.ngtv.App
import com.lorranix.ngtv.di.application.AppComponent
import org.robolectric.RuntimeEnvironment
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

