package com.lorranix.core

import android.app.Activity

/**
 * Hands the screen over to activation when there is no active session: the playback screen
 * attaches itself and the auth activity it starts, and triggerVerification starts that activity
 * (AuthActivityResult protocol) while no session is active.
 */
class SessionMonitor(private val sessionManager: SessionManager) {

    private var activity: Activity? = null
    private var authActivity: Class<out Activity>? = null

    fun attach(activity: Activity, authActivity: Class<out Activity>) {
        this.activity = activity
        this.authActivity = authActivity
    }

    fun detach() {
        activity = null
    }

    /** True when there is no active session, and the auth activity was started for one. */
    fun triggerVerification(): Boolean {
        if (sessionManager.isSessionActive()) return false
        val activity = activity
        val authActivity = authActivity
        if (activity != null && authActivity != null) {
            AuthActivityResult.startForResult(activity, authActivity)
        }
        return true
    }
}
