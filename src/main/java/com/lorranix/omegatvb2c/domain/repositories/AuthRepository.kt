package com.lorranix.omegatvb2c.domain.repositories

import com.lorranix.omegatvb2c.domain.session.B2CSession
import io.reactivex.Single

/**
 * Logging into the B2C account.
 */
interface AuthRepository {

    /** The account session for the customer token a device's provider gave it. */
    fun login(customerToken: String): Single<B2CSession>

    /** A new session for the account whose token the server no longer takes. */
    fun refreshSession(session: B2CSession): Single<B2CSession>
}
