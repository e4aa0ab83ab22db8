/*
 * Ends the user session as a Completable.
 */
package com.lorranix.omegatvb2c.domain.usecases

import app.session.B2CSessionManager
import io.reactivex.Completable

class LogoutUseCase(
    private val sessionManager: B2CSessionManager
) {
    fun logout(): Completable {
        // clearSession runs only on subscribe, once per subscription, and any exception it throws
        // becomes onError.
        return Completable.fromAction(::endSession)
    }

    private fun endSession() {
        sessionManager.clearSession()
    }
}
