package com.lorranix.ngtv.playdata

import com.lorranix.core.AuthConfig
import com.lorranix.core.PlaylistConfig
import com.lorranix.core.SessionManager
import com.lorranix.core.SourceType
import org.robolectric.RuntimeEnvironment
import preferences.PreferenceStore
import schedulers.SchedulerProvider
import session.Session
import stub.server.StubServer

/** A session manager holding an active session whose playlist settings point at the stand-in server. */
fun playbackSessionManager(token: String = "token-1"): SessionManager =
    SessionManager(AuthConfig(), SchedulerProvider(), PreferenceStore(RuntimeEnvironment.getApplication())).apply {
        currentSession = Session(
            "user-1", Session.ContentAccessToken("access"), 0,
            PlaylistConfig(SourceType.DEFAULT, "${StubServer.url}playlist/", "${StubServer.url}epg/", token, "",
                "http://cdn.test/", null),
            null
        )
    }
