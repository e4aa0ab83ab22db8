package com.lorranix.ngtv.ui.homemenu.profile

import base.BaseViewModel
import com.lorranix.core.SessionManager
import com.lorranix.omegatvb2c.domain.usecases.LogoutUseCase
import io.reactivex.rxkotlin.subscribeBy
import schedulers.SchedulerProvider

class ProfileViewModel(
    private val logOutUseCase: LogoutUseCase,
    private val sessionManager: SessionManager,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    fun logOut() {
        // The session is cleared once the logout call ends, whether it completes or fails, and the
        // clear runs on the main thread.
        addDisposable(logOutUseCase.logout()
            .onErrorComplete()
            .observeOn(schedulerProvider.mainThread())
            .subscribeBy(onComplete = {
                sessionManager.clearSession()
            }))
    }
}
