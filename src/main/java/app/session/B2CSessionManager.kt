/*
 * Holds the B2C session in memory, backed by SessionStorage. It loads the session at construction,
 * and each save or clear changes both copies together.
 */
package app.session

import com.lorranix.omegatvb2c.domain.session.B2CSession

class B2CSessionManager(private val sessionStore: SessionStorage) {

    private var session: B2CSession? = null

    init {
        loadSession()
    }

    private fun loadSession() {
        session = sessionStore.load()
    }

    fun getSession(): B2CSession? = session

    fun hasSession(): Boolean {
        // Tries the storage load again when nothing is held, so a session stored later is still
        // found.
        if (session == null) loadSession()
        return session != null
    }

    fun clearSession() {
        session = null
        sessionStore.clear()
    }

    fun saveSession(session: B2CSession) {
        this@B2CSessionManager.session = session
        sessionStore.save(session)
    }
}
