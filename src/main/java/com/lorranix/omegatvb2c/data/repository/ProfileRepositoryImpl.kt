/*
 * Fetches the current user's profile from the API and maps the response to the domain User model.
 * The request goes through authenticateSingle, which is inherited from BaseRepository and built
 * with the session manager and auth repository given here.
 */
package com.lorranix.omegatvb2c.data.repository

import com.lorranix.omegatvb2c.domain.model.User
import com.lorranix.omegatvb2c.domain.model.toUser
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository
import com.lorranix.omegatvb2c.domain.repositories.BaseRepository
import com.lorranix.omegatvb2c.domain.repositories.ProfileRepository
import io.reactivex.Single
import api.ApiService
import app.session.B2CSessionManager
import schedulers.SchedulerProvider

class ProfileRepositoryImpl constructor(
    private val apiService: ApiService,
    private val schedulerProvider: SchedulerProvider,
    authRepository: AuthRepository,
    sessionManager: B2CSessionManager
) : BaseRepository(sessionManager, authRepository),
    ProfileRepository {

    /**
     * The subscription runs on the io scheduler with no observeOn, so callers receive the User on
     * the emitting thread.
     */
    override fun getUserInfo(): Single<User> = authenticateSingle(apiService.getUserInfo())
        .subscribeOn(schedulerProvider.io())
        .map { it.toUser() }

}
