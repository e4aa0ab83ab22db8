/*
 * Turns a customer token into a session, and an old session's token into a new one, through the
 * auth service. Both answers pass through toSession, and an exception thrown there reaches
 * subscribers as the Single's error.
 */
package com.lorranix.omegatvb2c.data.repository

import api.AuthB2CService
import com.lorranix.omegatvb2c.data.api.response.CustomerTokenResponse
import com.lorranix.omegatvb2c.data.api.response.error.ServerInternalError
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository
import com.lorranix.omegatvb2c.domain.session.B2CSession
import io.reactivex.Single
import schedulers.SchedulerProvider

class AuthRepositoryImpl(
    private val authB2CService: AuthB2CService,
    private val schedulerProvider: SchedulerProvider
) : AuthRepository {

    override fun login(customerToken: String): Single<B2CSession> =
        authB2CService.getBillingToken(customerToken)
            .subscribeOn(schedulerProvider.io())
            .map { it.toSession() }

    /**
     * Only the old token is sent, and the new session's phone and user id come from the answer.
     */
    override fun refreshSession(session: B2CSession): Single<B2CSession> =
        authB2CService.refreshToken(session.token)
            .subscribeOn(schedulerProvider.io())
            .map { it.toSession() }

    /** A code other than 0 is the server refusing; the user id is the phone's last nine digits. */
    private fun CustomerTokenResponse.toSession(): B2CSession {
        if (code != 0) throw ServerInternalError(code, message)
        val phone = customerTokenRes.phone
        // toLong throws if the phone holds anything but digits, such as a leading plus. A phone of
        // 123456789012 gives the user id 456789012.
        return B2CSession(customerTokenRes.billing_token, phone.toLong(), phone.takeLast(9))
    }
}
