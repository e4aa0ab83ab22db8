/*
 * Drives the settings screen. bindView subscribes to each switch stream from the interactor,
 * reading on the io scheduler and delivering values to the view on the main thread, while the set
 * methods write user changes back. loadSettings waits two seconds, runs a blocking speed test,
 * formats the result, looks up the IP and posts both to the view on the main looper.
 * unbindDeviceAndExit deactivates the device, logs out and clears stored login state, reporting
 * failures to the view. All subscriptions share one disposable set, which bindView and unbindView
 * clear.
 */
package com.lorranix.ngtv.ui.homemenu.settings

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lorranix.core.SessionManager
import com.lorranix.omegatvb2c.data.api.response.error.ServerInternalError
import com.lorranix.omegatvb2c.domain.usecases.DeactivateDeviceUseCase
import com.lorranix.omegatvb2c.domain.usecases.LogoutUseCase
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import preferences.PreferencesHelper
import router.ActivityRouter
import schedulers.SchedulerProvider
import storage.AppStorage
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.concurrent.TimeUnit

class SettingsPresenter(
    private val settingsInteractor: SettingsInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val activityRouter: ActivityRouter,
    private val sessionManager: SessionManager,
    private val preferencesHelper: PreferencesHelper,
    private val logOutUseCase: LogoutUseCase,
    private val unbindDeviceUseCase: DeactivateDeviceUseCase,
    private val appStorage: AppStorage,
    private val ipUtil: IpUtil
) : SettingsContract.SettingsPresenter() {

    /**
     * Last speed result formatted by measureSpeed, null until the first test finishes, and read
     * back by getFormattedSpeed when the IP callback fires.
     */
    private var formattedSpeed: String? = null

    override fun bindView(view: SettingsView) {
        // Runs first so each bind starts from an empty subscription set rather than stacking on a
        // previous bind.
        clearDisposables()

        // Every switch follows this pattern: subscribe on io, observe on the main thread, so the
        // view setter always runs on the UI thread.
        addDisposable(
            settingsInteractor.observeStartChecked()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe {
                    view.setStartChecked(it)
                }
        )
        addDisposable(
            settingsInteractor.observeGrandmaEnabled()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe {
                    view.setGrandmaEnabled(it)
                }
        )
        addDisposable(
            settingsInteractor.observeDebugMode()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe {
                    view.setDebugMode(it)
                }
        )
        addDisposable(
            settingsInteractor.observeScreenChecked()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe {
                    view.setScreenChecked(it)
                }
        )
        addDisposable(
            settingsInteractor.observePlayerChecked()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe {
                    view.setPlayerChecked(it)
                }
        )
        addDisposable(
            settingsInteractor.observeProgramChecked()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe {
                    view.setProgramChecked(it)
                }
        )
        addDisposable(
            settingsInteractor.observeUserPermission()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe {
                    view.setUserPermission(it)
                }
        )
    }

    /**
     * Completable.timer runs on its default computation scheduler, so the blocking measureSpeed
     * waits there and not on the caller; unbinding within the two seconds cancels the test.
     */
    override fun loadSettings() {
        addDisposable(
            Completable.timer(2, TimeUnit.SECONDS)
                .subscribe {
                    measureSpeed()
                }
        )
    }

    /**
     * The IP may be null and is still shown, but a null speed means nothing is posted at all.
     */
    fun postSpeedResult(result: String?, ip: String?) {
        if (null == result) return

        // The IP callback may arrive off the main thread, so the view call is posted to the main
        // looper; view is read when the post runs, so a view unbound in between is skipped.
        Handler(Looper.getMainLooper()).post {
            view?.showSpeedResult(result, ip)
        }
    }

    /**
     * Each toggle is written straight through the interactor; the presenter keeps no copy of
     * switch state.
     */
    override fun setStartChecked(state: Boolean) {
        settingsInteractor.setStartChecked(state)
    }

    override fun setUserPermission(state: Boolean) {
        settingsInteractor.setUserPermission(state)
    }

    override fun setDebugMode(state: Boolean) {
        settingsInteractor.setDebugMode(state)
    }

    override fun setScreenChecked(state: Boolean) {
        settingsInteractor.setScreenChecked(state)
    }

    override fun setGrandmaEnabled(state: Boolean) {
        settingsInteractor.setGrandmaEnabled(state)
    }

    override fun setPlayerChecked(state: Boolean) {
        settingsInteractor.setPlayerChecked(state)
    }

    // Each switch is saved when it is turned.
    override fun saveSettings() {
    }

    /**
     * Reset is carried out only as a device reboot.
     */
    override fun resetSettings() {
        settingsInteractor.reboot()
    }

    override fun setProgramChecked(state: Boolean) {
        settingsInteractor.setProgramChecked(state)
    }

    override fun unbindDeviceAndExit() {
        // Clears the stored login state after logout
        val logOutObservable = logOutUseCase.logout().andThen(Completable.fromAction {
            // Runs only after logout completes, because andThen subscribes to this action only
            // when logout succeeds.
            appStorage.putBoolean(AppStorage.KEY_LOGGED_IN, false)
            preferencesHelper.setLoggedIn(false)
            sessionManager.clearSession()
        })
        // Deactivation runs first and logout only after it succeeds. A current session with a
        // userId must exist when this is called, since the value is forced non-null.
        addDisposable(unbindDeviceUseCase.deactivateByUniq(sessionManager.currentSession?.userId!!)
            .andThen(logOutObservable)
            .observeOn(schedulerProvider.mainThread())
            .subscribeBy(
                onError = { error ->
                    if (error is ServerInternalError) {
                        // Server internal errors carry their text in messageError; any other error
                        // falls back to the throwable's message, which may be null.
                        view?.showError(error.messageError)
                    } else {
                        view?.showError(error.message)
                    }
                },
                onComplete = {

                })
        )
    }

    /**
     * Called from the IP callback in measureSpeed, so the posted speed is whatever was last stored
     * in formattedSpeed.
     */
    fun getFormattedSpeed(): String? {
        return formattedSpeed
    }

    /**
     * If this presenter is added as a lifecycle observer, this runs on ON_DESTROY. It cancels
     * every subscription, including a pending speed timer, and detaches the view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun unbindView() {
        log("unbindView")
        clearDisposables()
        // With view null, later posted speed results and error callbacks do nothing through view?.
        view = null
    }

    fun measureSpeed() {
        // Blocks until the speed test finishes, then looks up the IP address
        val speedTestTask = SpeedTestTask().execute()
        // get() holds the current thread until the task returns; from loadSettings this is the
        // timer thread.
        val res = speedTestTask.get()
        // Allows at most two decimals, with the separator taken from the default locale: 12.3456
        // gives 12.35, 5.0 gives 5, 123.4 keeps all integer digits as 123.4, and 0.5 prints as .5.
        val df: NumberFormat = DecimalFormat("##.##")
        formattedSpeed = df.format(res)
        // The speed is stored before the lookup starts, so the callback can read it back through
        // getFormattedSpeed.
        ipUtil.getIpAddress(object : IpAddressCallback {
            override fun onIpAddressResult(result: String?) {
                postSpeedResult(getFormattedSpeed(), result)
            }
        })
    }


}
