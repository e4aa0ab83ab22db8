package com.lorranix.omegatvb2c.data.repository

import com.lorranix.omegatvb2c.domain.model.User
import com.lorranix.omegatvb2c.domain.model.toUser
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository
import com.lorranix.omegatvb2c.domain.repositories.BaseRepository
import com.lorranix.omegatvb2c.domain.repositories.ProfileRepository
import fc.t_2
import api.ApiService
import app.session.SessionManager2
import v7.SchedulerProvider

/**
 * No observeOn is applied after the io subscription, so callers must switch threads themselves
 * before touching UI with the User.
 */
class ProfileRepositoryImpl constructor(
    private val apiService: ApiService,
    private val schedulerProvider: SchedulerProvider,
    authRepository: AuthRepository,
    sessionManager: SessionManager2
) : BaseRepository(sessionManager, authRepository),
    ProfileRepository {

    // M: subscribeOn, A: map
    override fun getUserInfo(): t_2<User> = authenticateSingle(apiService.getUserInfo())
        .M(schedulerProvider.io())
        .A { it.toUser() }

}
