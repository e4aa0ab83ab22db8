package com.lorranix.ngtv.ui.homemenu.payment

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.lorranix.omegatvb2c.data.api.response.error.ServerInternalError
import com.lorranix.omegatvb2c.domain.model.User
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase
import com.lorranix.omegatvb2c.domain.usecases.SetPromocodeUseCase
import router.ActivityRouter
import schedulers.SchedulerProvider

/**
 * The balance page: the account with its tariff and balance, promo codes and the way to pay.
 */
class PaymentViewModel(
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val setPromocodeUseCase: SetPromocodeUseCase,
    private val activityRouter: ActivityRouter,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    val user = MutableLiveData<User>()
    val infoMessage = MutableLiveData<String>()
    val actionMessage = MutableLiveData<String>()
    val clearPromocode = MutableLiveData<Boolean>()

    fun loadContent() = loadUser()

    /** Coming back to the page (from the payment screen, say) reloads the account. */
    fun loadData() {
        if (user.value != null) loadUser()
    }

    private fun loadUser() {
        addDisposable(getUserInfoUseCase.getUserInfo()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ user.value = it }, { infoMessage.value = errorText(it) }))
    }

    /** An accepted code changes what the account may watch: its message asks to refresh playback. */
    fun activatePromocode(code: String) {
        addDisposable(setPromocodeUseCase.setPromocode(code)
            .subscribe({
                clearPromocode.value = true
                actionMessage.value = it.msg
                loadUser()
            }, { infoMessage.value = errorText(it) }))
    }

    fun payBalance() = activityRouter.openPayment(0f, null)

    /** Pays for the account's current tariff, which the order renews. */
    fun purchase(cost: Float, tariffName: String) =
        activityRouter.openPayment(cost, tariffName, user.value?.currentTariff?.id)

    fun subscribe() = payBalance()

    private fun errorText(error: Throwable) = (error as? ServerInternalError)?.messageError ?: error.message.orEmpty()
}
