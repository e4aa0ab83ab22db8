/*
 * Callbacks for the start, outcomes and cancellation of an authentication attempt.
 */
package com.lorranix.core

interface AuthCallback {
    fun onAuthStarted()
    fun onAuthError(throwable: Throwable)
    fun onAuthFailure(throwable: Throwable)
    fun onAuthSuccess()
    fun onAuthCanceled()
}
