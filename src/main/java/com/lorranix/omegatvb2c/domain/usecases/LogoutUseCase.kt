package com.lorranix.omegatvb2c.domain.usecases

import app.session.SessionManager2
import io.reactivex.Completable

class LogoutUseCase(
    private val sessionManager: SessionManager2
) {
    fun logout(): Completable {
        // clearSession is wrapped as an action rather than called here, so calling logout() alone
        // clears nothing.
        return Completable.fromAction(::endSession)
    }

    private fun endSession() {
        sessionManager.clearSession()
    }
}
