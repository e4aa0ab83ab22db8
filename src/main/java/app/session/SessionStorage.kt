/*
 * Persists the current session through a TokenCache under a fixed key, using the session's own
 * serializer; clear, save and load each delegate straight to that cache.
 */
package app.session

import com.lorranix.omegatvb2c.domain.session.B2CSession
import preferences.PreferenceStore
import preferences.TokenCache

class SessionStorage(preferenceStore: PreferenceStore) {

    private val store = TokenCache(
        preferenceStore,
        B2CSession.Serializer(),
        "omegatv_b2c_session"
    )

    fun clear() {
        store.clear()
    }

    fun save(session: B2CSession) {
        store.save(session)
    }

    fun load(): B2CSession? {
        return store.load()
    }

    companion object
}
