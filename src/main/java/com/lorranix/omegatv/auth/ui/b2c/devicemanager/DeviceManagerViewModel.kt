/*
 * start stores the warning type and this device's uniq, then loads the account's user info. The
 * load turns the info into a complete new ResolverViewState. unbindDevice deactivates a device
 * and, once that completes, runs the same load again with the stored values. Any failure goes to
 * showError, which keeps the last content and adds the error. Until start is called, state holds
 * only the default state.
 */
package com.lorranix.omegatv.auth.ui.b2c.devicemanager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.session.B2CSessionManager
import base.BaseViewModel
import com.lorranix.core.AuthConfig
import com.lorranix.debuglogger.db.Storage
import com.lorranix.omegatv.auth.domain.Authenticator
import com.lorranix.omegatv.auth.ui.AuthStringResources
import com.lorranix.omegatvb2c.domain.model.Device
import com.lorranix.omegatvb2c.domain.model.setCurrentDevice
import com.lorranix.omegatvb2c.domain.usecases.ActivationCodeUseCase
import com.lorranix.omegatvb2c.domain.usecases.ChangeTariffUseCase
import com.lorranix.omegatvb2c.domain.usecases.DeactivateDeviceUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase
import json.GsonUtils
import preferences.PreferencesHelper
import resources.AppService
import schedulers.SchedulerProvider
import storage.AppStorage

/**
 * The devices bound to the logged-in account, this one marked and first, and unbinding one of
 * them; after an unbind the list is read again from the server.
 */
class DeviceManagerViewModel(
    private val b2cSessionManager: B2CSessionManager,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val changeTariffUseCase: ChangeTariffUseCase,
    private val deactivateDeviceUseCase: DeactivateDeviceUseCase,
    private val getAvailableTariffsUseCase: GetAvailableTariffsUseCase,
    private val schedulers: SchedulerProvider,
    private val appService: AppService,
    private val preferencesHelper: PreferencesHelper,
    private val storage: Storage,
    private val authConfig: AuthConfig,
    private val authenticator: Authenticator,
    private val mainSchedulers: SchedulerProvider,
    private val appStorage: AppStorage,
    private val gsonUtils: GsonUtils,
    private val activationCodeUseCase: ActivationCodeUseCase
) : BaseViewModel() {

    /**
     * Starts from the default state, and only non-null states are ever set, so the copy calls
     * below always have a value to copy.
     */
    private val mutableState = MutableLiveData(ResolverViewState.getDefaultState())
    val state: LiveData<ResolverViewState> = mutableState

    /**
     * Kept from start so the reload after an unbind uses the same warning and uniq.
     */
    private var warningType = WarningType.NONE
    private var currentUniq = ""

    fun start(warningType: WarningType, currentUniq: String) {
        this.warningType = warningType
        this.currentUniq = currentUniq
        loadDevices()
    }

    private fun loadDevices() {
        // The old error is cleared as a load begins, so the fragment's error text gives way to the
        // normal subtitle.
        mutableState.value = mutableState.value?.copy(isLoading = true, throwable = null)
        addDisposable(
            getUserInfoUseCase.getUserInfo()
                .subscribeOn(schedulers.io())
                .observeOn(mainSchedulers.mainThread())
                .subscribe({ user ->
                    val limitReached = warningType == WarningType.DEVICE_LIMIT && user.isDeviceLimitExceeded
                    // A whole new state rather than a copy, so nothing from an earlier error
                    // survives. The subtitle is formatted with bound and maximum counts, for
                    // example 3 and 3.
                    mutableState.value = ResolverViewState(
                        isLoading = false,
                        throwable = null,
                        title = appService[if (limitReached) AuthStringResources.deviceLimitTitle else AuthStringResources.devicesTitle],
                        subtitle = appService.getFormattedString(
                            AuthStringResources.devicesSubtitle,
                            user.currentTariff.currentCountBoundDevices,
                            user.currentTariff.maxCountDevices
                        ),
                        connectedDevices = user.connectedDevices.setCurrentDevice(currentUniq),
                        paymentPromotion = user.getPromotionPaymentType()
                    )
                }, ::showError)
        )
    }

    fun unbindDevice(device: Device) {
        // Only the loading flag changes here. The reload that follows a successful unbind is what
        // clears any earlier error.
        mutableState.value = mutableState.value?.copy(isLoading = true)
        addDisposable(
            deactivateDeviceUseCase.deactivate(device)
                .subscribeOn(schedulers.io())
                .observeOn(mainSchedulers.mainThread())
                .subscribe(::loadDevices, ::showError)
        )
    }

    private fun showError(error: Throwable) {
        log("devices: $error")
        // Title, subtitle and list are kept from the last state, so the fragment can show the
        // error over the last loaded devices.
        mutableState.value = mutableState.value?.copy(isLoading = false, throwable = error)
    }
}
