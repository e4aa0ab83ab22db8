package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import base.BaseViewModel
import com.lorranix.omegatv.auth.data.api.response.ApiAnswer
import com.lorranix.omegatv.auth.data.api.response.TypeError
import com.lorranix.omegatv.auth.domain.Authenticator
import com.lorranix.omegatv.auth.domain.model.TVSession
import com.lorranix.omegatv.auth.domain.model.toContactPartnerCompany
import com.lorranix.omegatv.auth.ui.AuthStringResources
import com.lorranix.omegatv.auth.ui.ResultDispatcher
import com.lorranix.omegatv.auth.ui.activation.AuthError
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.devicemanager.WarningType
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatvb2c.PhoneAuthMethod
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import resources.AppService
import schedulers.SchedulerProvider
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Drives activation and re-authorization of this device. A device bound to an account gets its
 * session straight away; one that is not gets a promo session and the activation dialog, with the
 * QR link its account's phone opens to bind it ("watch promo" takes the promo session meanwhile).
 * A refusal is shown (suspended service, a network the provider does not serve, an error with its
 * code); network errors count down to a new try. When the account this device was logged into
 * has no room for it, its devices are shown to unbind one; with room, the device is bound by the
 * account's phone. The session goes to the [ResultDispatcher].
 */
class PhoneInputViewModel(
    val interactor: TariffRepository,
    val schedulers: SchedulerProvider,
    private val authenticator: Authenticator,
    private val phoneAuthMethod: PhoneAuthMethod,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val appService: AppService
) : BaseViewModel() {

    /** Why an activation dialog is shown. */
    class ActivationData(val type: Type) {
        enum class Type { ACTIVATION, SERVICE_SUSPENDED }
    }

    private lateinit var resultDispatcher: ResultDispatcher

    private val closeAuth = MutableLiveData<Boolean>()
    /** The dialog still to be answered: a new try answers it, so a returning view is not handed it again. */
    private val dialog = MutableLiveData<DialogBundle?>()
    private val dismissDialog = MutableLiveData<Boolean>()
    private val navigation = MutableLiveData<NavDirections?>()

    /** The link the activation dialog shows as a QR code; null until the server gave one. */
    val qrUrl = MutableLiveData<String?>()

    /** The tariffs on offer, as cards. */
    val tariffs = TariffsLiveData(this)

    private var qrBinding: Disposable? = null

    /** The promo session of a device not bound yet, taken by "watch promo". */
    private var promoSession: TVSession? = null

    /** The activation dialog shown when binding by the account's phone does not bind the device. */
    private var activation: Pair<String, DialogBundle>? = null

    /** Whether this device, not bound yet, was shown the tariffs on offer before its activation dialog. */
    private var tariffsShown = false

    fun attachResultDispatcher(resultDispatcher: ResultDispatcher) {
        this.resultDispatcher = resultDispatcher
    }

    fun closeAuthEvent(): LiveData<Boolean> = closeAuth

    fun dialogEvent(): LiveData<DialogBundle> = MediatorLiveData<DialogBundle>().apply { addSource(dialog) { it?.let(::setValue) } }

    fun dismissDialogEvent(): LiveData<Boolean> = dismissDialog

    /** A screen to go to, once: [onNavigated] clears it. */
    fun navigationEvent(): LiveData<NavDirections?> = navigation

    fun onNavigated() {
        navigation.value = null
    }

    fun startActivation() = retryTokenCheck()

    fun startReauth() = retryTokenCheck()

    /** The provider refuses a network it does not serve (LIMITED_BY_REGION): that is told apart. */
    fun checkTrustedNetwork() = startReauth()

    fun retryTokenCheck() = authorize(LoginErrorForwarder(this))

    /** The try the reconnect countdown makes by itself when it ends. */
    fun fallbackTokenCheck() = authorize(OldMysteryErrorForwarder(this))

    fun onWatchPromoClicked() {
        promoSession?.let { dispatchSession(it) } ?: retryTokenCheck()
    }

    fun onExitClicked() {
        closeAuth.value = true
    }

    private fun authorize(onError: (Throwable) -> Unit) {
        dialog.value = null
        addDisposable(
            authenticator.authenticate()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(::onSessionReceived, onError)
        )
    }

    private fun onSessionReceived(session: TVSession) {
        val promo = session.promo
        if (promo == null) {
            dispatchSession(session)
        } else {
            promoSession = session
            checkAccount(
                session.uniqDevice,
                DialogBundle(
                    appService.getFormattedString(AuthStringResources.activationMessage, promo.daysLeft),
                    isCancelable = false,
                    activationData = ActivationData(ActivationData.Type.ACTIVATION)
                )
            )
        }
    }

    private fun dispatchSession(session: TVSession) {
        qrBinding?.dispose()
        dismissDialog.value = true
        resultDispatcher.onSessionReceived(session)
    }

    fun handleError(error: Throwable) {
        log("handleError: $error")
        dialog.value = when (error) {
            is Authenticator.RefusedException -> return onRefused(error.answer)
            is IOException -> DialogBundle(
                appService[AuthStringResources.errorNetwork],
                isCancelable = false,
                positiveButton = appService[AuthStringResources.retry] to RetryAfterErrorAction(this),
                withTimer = true,
                type = DialogType.RECONNECT,
                action = ErrorFallbackAction(this)
            )
            else -> DialogBundle(
                appService[AuthStringResources.errorUnknown],
                isCancelable = false,
                positiveButton = appService[AuthStringResources.retry] to RetryAfterErrorAction(this),
                type = DialogType.ERROR
            )
        }
    }

    /**
     * A suspended account shows the suspension, a network the provider does not serve says so;
     * a device whose promo is over must be bound (the activation dialog); any other refusal shows
     * the server's message with its code.
     */
    private fun onRefused(answer: ApiAnswer) {
        val error = AuthError(
            errorCode = answer.errorCode,
            errorMsg = answer.errorMsg,
            uniq = answer.uniq,
            company = answer.company?.toContactPartnerCompany()
        )
        val retry = appService[AuthStringResources.retry] to RetryAfterErrorAction(this)
        when (answer.typeError?.type) {
            TypeError.PAUSED -> dialog.value = DialogBundle(
                answer.errorMsg,
                isCancelable = false,
                activationData = ActivationData(ActivationData.Type.SERVICE_SUSPENDED),
                authError = error
            )
            TypeError.LIMITED_BY_REGION -> dialog.value = DialogBundle(
                appService[AuthStringResources.untrustedNetwork],
                isCancelable = false,
                positiveButton = retry,
                authError = error,
                type = DialogType.ERROR
            )
            TypeError.NO_PROMO -> checkAccount(
                answer.uniq.orEmpty(),
                DialogBundle(
                    answer.errorMsg,
                    isCancelable = false,
                    activationData = ActivationData(ActivationData.Type.ACTIVATION),
                    authError = error
                )
            )
            else -> dialog.value = DialogBundle(
                answer.errorMsg,
                isCancelable = false,
                positiveButton = retry,
                authError = error,
                type = DialogType.ACTIVATION_ERROR
            )
        }
    }

    /**
     * An unbound device whose account session is still kept: with no room left on the account its
     * devices are shown, else the device is bound by the account's phone. Otherwise the activation
     * dialog asks to bind it by the QR link.
     */
    private fun checkAccount(uniq: String, bundle: DialogBundle) {
        activation = uniq to bundle
        if (!phoneAuthMethod.isLoggedIn()) {
            showActivation()
            return
        }
        addDisposable(
            getUserInfoUseCase.getUserInfo()
                .observeOn(schedulers.mainThread())
                .subscribe({ user ->
                    when {
                        BoundDeviceCheck(uniq)(user) -> showActivation()
                        user.isDeviceLimitExceeded -> navigation.value =
                            PhoneInputFragmentDirections.actionToDeviceManagerFragment(
                                WarningType.DEVICE_LIMIT, uniq, user.hasFreeTariff()
                            )
                        else -> bindDeviceByPhone(uniq, user.listPhones.first().toLong(), true)
                    }
                }, { showActivation() })
        )
    }

    private fun showActivation() {
        val (uniq, bundle) = activation ?: return
        if (!tariffsShown) {
            // The welcome page goes back here once the user has seen the tariffs.
            tariffsShown = true
            navigation.value = PhoneInputFragmentDirections.actionToWelcomePageFragment(fromActivation = true)
            return
        }
        dialog.value = bundle
        waitForQrBinding(uniq)
    }

    /**
     * Shows the binding link and asks every few seconds whether the phone has used it; once the
     * device is bound its session is asked for again.
     */
    private fun waitForQrBinding(uniq: String) {
        qrBinding?.dispose()
        val binding = phoneAuthMethod.getQrCheckUrl(uniq)
            .map(QrCheckUrlValidator)
            .doOnSuccess { PostQrUrlReceiver(qrUrl)(it.result.link) }
            .flatMap { checkUrl ->
                Observable.interval(QR_CHECK_SECONDS, TimeUnit.SECONDS, schedulers.computation())
                    .concatMapSingle { phoneAuthMethod.checkQrBinding(checkUrl.result.qrUniq.orEmpty()) }
                    .filter { !it.isWait }
                    .firstOrError()
            }
            .doOnSuccess(QrBindingChecker)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ retryTokenCheck() }, QrErrorLogger)
        qrBinding = binding
        addDisposable(binding)
    }

    fun bindDeviceByPhone(uniq: String, phone: Long, phoneAutoSend: Boolean) {
        val session = promoSession
        addDisposable(
            phoneAuthMethod.bindDeviceByPhone(uniq, phone)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(DispatchResultCallback { bound ->
                    when {
                        !bound -> showActivation()
                        session != null -> BindDeviceResultHandler(this, session)(bound)
                        else -> retryTokenCheck()
                    }
                }, OldMysteryErrorForwarder(this))
        )
        log("bind by phone, auto send: $phoneAutoSend")
    }

    /** The device is on the account now: its own session replaces the promo one. */
    fun afterDeviceBound(session: TVSession) {
        log("bound ${session.uniqDevice}")
        retryTokenCheck()
    }

    fun logException(message: String) = log(message)

    private companion object {
        const val QR_CHECK_SECONDS = 3L
    }
}
