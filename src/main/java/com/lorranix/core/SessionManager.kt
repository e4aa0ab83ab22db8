/*
 * Keeps the current session in memory and tells registered listeners when it starts, is cleared or
 * expires. Assigning a non-null currentSession tags the logger with the user id, stores the
 * session, arms a one-shot timer on the computation scheduler and then reports the start. When the
 * timer fires, listeners hear of expiry only if the session says it has expired at that moment.
 * clearSession drops the session and passes the old one to listeners.
 */
package com.lorranix.core

import com.lorranix.debuglogger.LoggerManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import preferences.PreferenceStore
import preferences.TokenCache
import schedulers.SchedulerProvider
import session.Session
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class SessionManager(
    private val authConfig: AuthConfig,
    private val schedulerProvider: SchedulerProvider,
    preferenceStore: PreferenceStore
) {
    private val sessionStore =
        TokenCache(preferenceStore, Session.SessionSerializer(), STORAGE_KEY)

    companion object {
        private const val STORAGE_KEY = "Session"
    }

    private var session: Session? = null

    // The expiry alarm reads it on the computation thread while the main thread may change it.
    private val listeners = CopyOnWriteArrayList<SessionListener>()
    private var expirationAlarm: Disposable? = null


    interface SessionListener {
        fun onSessionStarted(session: Session)
        fun onSessionCleared(session: Session?)
        fun onSessionExpired(session: Session)
    }

    /**
     * Checks expiry at fire time instead of trusting the timer alone. A session not yet expired,
     * or no session after a clear, produces no callback and no new timer.
     */
    private fun notifyIfExpired() {
        session?.takeIf { it.isExpired }?.let {
            listeners.forEach { listener -> listener.onSessionExpired(it) }
        }
    }

    fun addListener(listener: SessionListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: SessionListener) {
        listeners.remove(listener)
    }

    var currentSession: Session?
        get() = session
        set(value) {
            if (value != null) {
                LoggerManager.setUserId(value.userId)
                session = value
                onSessionUpdated(value)
                // Must follow the assignment to session, because setTokenExpirationAlarm reads the
                // field, not the argument.
                setTokenExpirationAlarm()
                listeners.forEach { listener -> listener.onSessionStarted(value) }
            } else {
                // Setting null notifies no one; clearSession reports the clear after it.
                session = value
            }
        }

    private fun onSessionUpdated(session: Session) {
    }

    private fun setTokenExpirationAlarm() {
        session?.let {
            // The old timer is disposed and replaced only when the timeout is positive and
            // isAlwaysPromo is off. A timeout of 3600 fires one check an hour later, while zero,
            // negative values or isAlwaysPromo arm nothing new.
            if (it.sessionTimeoutSeconds > 0 && !authConfig.isAlwaysPromo) {
                expirationAlarm?.dispose()
                expirationAlarm = Observable
                    .timer(it.sessionTimeoutSeconds.toLong(), TimeUnit.SECONDS, schedulerProvider.computation())
                    .subscribe { notifyIfExpired() }
            }
        }
    }

    /**
     * False when there is no session, since null is not equal to false.
     */
    fun isSessionActive(): Boolean = session?.isExpired == false

    fun clearSession() {
        // The session is dropped first, so listeners, given the old one, already see none current.
        val old = session
        currentSession = null
        listeners.forEach { listener -> listener.onSessionCleared(old) }
    }
}
