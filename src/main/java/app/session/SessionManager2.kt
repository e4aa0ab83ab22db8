package app.session

import com.lorranix.omegatvb2c.domain.session.B2CSession

class SessionManager2(private val sessionStore: SessionStorage) {

    private var session: B2CSession? = null

    init {
        loadSession()
    }

    private fun loadSession() {
        session = sessionStore.load()
    }

    fun getSession(): B2CSession? = session

    fun hasSession(): Boolean {
        if (session == null) loadSession()
        return session != null
    }

    fun clearSession() {
        session = null
        sessionStore.clear()
    }

    fun saveSession(session: B2CSession) {
        this@SessionManager2.session = session
        sessionStore.save(session)
    }
}
