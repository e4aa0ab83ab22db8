package com.lorranix.ngtv.playdata

import com.lorranix.core.PlaylistConfig
import com.lorranix.core.SessionManager
import com.lorranix.core.SourceType
import session.Session
import stub.server.StubServer

/** Gives the session manager an active session whose playlist settings point at the stand-in server. */
fun SessionManager.startPlaybackSession(token: String = "token-1") = apply {
    currentSession = Session(
        "user-1", Session.ContentAccessToken("access"), 0,
        PlaylistConfig(SourceType.DEFAULT, "${StubServer.url}playlist/", "${StubServer.url}epg/", token, "",
            "http://cdn.test/", null),
        null
    )
}
