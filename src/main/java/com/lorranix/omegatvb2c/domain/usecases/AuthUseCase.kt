package com.lorranix.omegatvb2c.domain.usecases

import app.session.SessionManager2
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository

class AuthUseCase(
    private val authRepository: AuthRepository,
    private val b2cSessionManager: SessionManager2
) {

}
