package com.lorranix.omegatv.auth.ui

import com.lorranix.omegatv.auth.domain.model.TVSession

/**
 * Dispatches result of auth module
 */
interface ResultDispatcher {

    /**
     * Session received
     */
    fun onSessionReceived(session: TVSession)

    /**
     * Session authorized
     */
    fun onSessionAuthorized(session: TVSession)

    /**
     * Get error in auth process
     */
    fun onError(error: Throwable)

    /**
     * Get exception in auth process
     */
    fun onFailure(error: Throwable)

    /**
     * Cancel auth process
     */
    fun onCancelled()
}
