/*
 * Holds an AuthRepository and a B2CSessionManager, both injected through the constructor and kept
 * private.
 */
package com.lorranix.omegatvb2c.domain.usecases

import app.session.B2CSessionManager
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository

class AuthUseCase(
    private val authRepository: AuthRepository,
    private val b2cSessionManager: B2CSessionManager
) {

}
