package com.lorranix.omegatvb2c.domain.repositories

import app.session.B2CSessionManager
import com.lorranix.omegatvb2c.data.api.response.error.ServerInternalError
import io.reactivex.Single

/**
 * Base of the repositories whose requests carry the B2C account's token.
 */
abstract class BaseRepository(
    private val sessionManager: B2CSessionManager,
    private val authRepository: AuthRepository
) {

    /**
     * Runs the request; when the server rejects the account's token, gets the account a new one,
     * saves it and runs the request once more (the token is added when the request is sent).
     */
    protected fun <T> authenticateSingle(request: Single<T>): Single<T> =
        request.onErrorResumeNext { error: Throwable ->
            val session = sessionManager.getSession()
            if (error is ServerInternalError && error.statusCode == ServerInternalError.TOKEN_EXPIRED && session != null) {
                authRepository.refreshSession(session)
                    .doOnSuccess { sessionManager.saveSession(it) }
                    .flatMap { request }
            } else {
                Single.error(error)
            }
        }
}
