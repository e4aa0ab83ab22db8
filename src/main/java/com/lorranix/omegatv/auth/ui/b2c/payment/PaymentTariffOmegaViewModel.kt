/*
 * A view model that loads payment methods for a chosen amount and tariff, publishes the result as
 * a ViewState through LiveData, and turns load failures into dialogs with a retry button.
 * loadCheckoutWebView is the entry point. When orientationPort is not true, it zips a card method
 * request with a QR method built from a checkout URL and a Liqpay QR call; when it is true, it
 * requests one fallback method. Success stores currentPaymentMethods and emitReadyState posts a
 * ReadyViewState. Failure goes to handleGetPaymentDataError, whose retry reruns
 * loadCheckoutWebView with the stored amount, tariffId and orientationPort. attach must run before
 * cancelPayment or sendPaymentRequest.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lorranix.common.device.DeviceConfigHolder
import com.lorranix.core.exception.CanceledException
import com.lorranix.omegatv.auth.domain.exception.PaymentProcessException
import com.lorranix.omegatv.auth.ui.AuthStringResources
import com.lorranix.omegatv.auth.ui.activation.AuthError
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentTariffOmegaViewModel.ViewState.ErrorViewState
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentTariffOmegaViewModel.ViewState.LoadingViewState
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentTariffOmegaViewModel.ViewState.ReadyViewState
import com.lorranix.omegatvb2c.data.api.response.error.ServerInternalError
import com.lorranix.omegatvb2c.domain.model.PaymentMethodOmega
import com.lorranix.omegatvb2c.domain.model.PaymentMethodType
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase
import com.lorranix.omegatvb2c.domain.usecases.LiqpayQRUseCase
import com.lorranix.omegatvb2c.domain.usecases.PaymentMethodUseCase

import analytics.EventTracker.PaymentRequest

import base.BaseViewModel

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException

import preferences.PreferencesHelper
import logging.AppLogger
import json.GsonUtils
import retrofit2.HttpException
import app.session.B2CSessionManager
import resources.AppService
import utils.Strings

class PaymentTariffOmegaViewModel(
    private val paymentMethodUseCase: PaymentMethodUseCase,
    private val liqpayUseCase: LiqpayQRUseCase,
    private val preferencesHelper: PreferencesHelper,
    private val resourceProvider: AppService,
    private val deviceConfigHolder: DeviceConfigHolder,
    private val getAvailableTariffsUseCase: GetAvailableTariffsUseCase,
    private val gsonUtils: GsonUtils,
    private val b2CSessionManager: B2CSessionManager
) : BaseViewModel() {

    /**
     * Assigned only by attach; cancelPayment and sendPaymentRequest throw
     * UninitializedPropertyAccessException if attach has not run first.
     */
    lateinit var resultPaymentDispatcher: PaymentResultListener
    /**
     * Replaced on each successful load: card then QR from loadPaymentMethods, or a single method
     * from the fallback request.
     */
    lateinit var currentPaymentMethods: List<PaymentMethodOmega>

    private val mutableLoadingVisible = MutableLiveData<Boolean>(false)
    val loadingVisible: LiveData<Boolean> = mutableLoadingVisible

    private val mutableViewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = mutableViewState

    var userId = MutableLiveData<String>()
        private set

    /**
     * Stored by each load so the retry lambdas and emitReadyState reuse the same amount.
     */
    var amount: Int = 0
        private set

    /**
     * Stays -1 until the first load stores a real tariff.
     */
    var tariffId: Int = -1
        private set

    /**
     * Stays null until loadCheckoutWebView runs; the retry lambdas pass it back in, so a retry
     * takes the same path as the failed load.
     */
    var orientationPort: Boolean? = null
        private set

    private val mutableExitRequest = MutableLiveData<Boolean>()
    val exitRequest: LiveData<Boolean> = mutableExitRequest

    /**
     * Built once and sent unchanged on every sendPaymentRequest call.
     */
    private val paymentRequest = PaymentRequest(
        attribute = "payment_omega"
    )

    // Requests a checkout URL and turns it into a QR code payment method.
    private fun getInfoForQr(): Single<PaymentMethodOmega> {
        // Captured by the first flatMap and filled before the second one reads it, so the QR
        // method carries one entry: the checkout data as key and its signature as value.
        val postParameters = HashMap<String, String>()

        // A failure in either the checkout URL step or the QR step fails this Single, and with it
        // the whole zip in loadPaymentMethods.
        return paymentMethodUseCase.getCheckoutUrl(amount).flatMap {
            postParameters[it.postParameters.data] = it.postParameters.signature
            liqpayUseCase.getLiqpayQR(it)
        }.flatMap {
            // The QR code itself goes into the method's url slot; the order id comes from the
            // Liqpay response.
            Single.just(
                PaymentMethodOmega(
                    PaymentMethodType.QRCODE,
                    it.qrCode,
                    postParameters,
                    it.orderId
                )
            )
        }
    }

    /**
     * Every branch retries through loadCheckoutWebView with the stored fields, never through
     * loadPaymentMethods directly.
     */
    private fun handleGetPaymentDataError(e: Throwable) {
        log("handleGetPaymentDataError: $e")

        when (e) {
            is ServerInternalError -> {
                // Status 4051 and every other code get the same server dialog.
                when (e.statusCode) {
                    4051 -> showServerError(e) { loadCheckoutWebView(amount, tariffId, orientationPort) }
                    else -> showServerError(e) { loadCheckoutWebView(amount, tariffId, orientationPort) }
                }
            }
            else -> {
                // Anything not listed in isNetworkError gets the unknown-error dialog, including
                // an IOException of another type.
                if (isNetworkError(e)) {
                    showNetworkError(e) { loadCheckoutWebView(amount, tariffId, orientationPort) }
                } else {
                    showUnknownError(e) { loadCheckoutWebView(amount, tariffId, orientationPort) }
                }
            }
        }
    }

    private fun hideLoading() {
        mutableViewState.postValue(LoadingViewState(false, null))
    }

    private fun isNetworkError(throwable: Throwable): Boolean {
        return ((throwable is HttpException)
                || (throwable is UnknownHostException)
                || (throwable is SSLHandshakeException)
                || (throwable is SocketException)
                || (throwable is SocketTimeoutException))
    }

    private fun showNetworkError(e: Throwable, retryAction: () -> Unit) {
        // UnknownHostException is matched first, so it gets the no-connection message and is not
        // logged. The other types from isNetworkError all subclass IOException or HttpException,
        // so they reach the second branch.
        when (e) {
            is UnknownHostException -> {
                val bundle = DialogBundle(
                    message = resourceProvider[AuthStringResources.errorNoConnection],
                    positiveButton = Pair(resourceProvider[AuthStringResources.retry]) { retryAction() },
                    type = DialogType.INFORMATION
                )
                postErrorState(bundle, e)
            }
            is SocketTimeoutException, is IOException,
            is HttpException, is retrofit2.adapter.rxjava2.HttpException -> {
                val bundle = DialogBundle(
                    message = resourceProvider[AuthStringResources.errorNetwork],
                    positiveButton = Pair(resourceProvider[AuthStringResources.retry]) { retryAction() },
                    type = DialogType.INFORMATION
                )
                postErrorState(bundle, e)
                AppLogger.error(PaymentProcessException(e))
            }
        }
    }

    /**
     * Posts a loading state, so the screen shows progress whatever state it showed before.
     */
    private fun showProgress(message: String? = null) {
        AppLogger.debug("showProgress")
        mutableViewState.postValue(LoadingViewState(true, message))
    }

    private fun showServerError(e: Throwable, retryAction: () -> Unit) {
        // The cast holds because the only caller is the ServerInternalError branch; any other
        // exception type here would throw ClassCastException.
        val error = e as ServerInternalError
        // The status code travels in the dialog bundle as an AuthError.
        val errorInfo = AuthError(errorCode = error.statusCode)
        val bundle = DialogBundle(
            message = resourceProvider[AuthStringResources.errorServer],
            positiveButton = Pair(resourceProvider[AuthStringResources.retry]) { retryAction() },
            authError = errorInfo,
            type = DialogType.ERROR
        )

        AppLogger.error(PaymentProcessException(e))
        postErrorState(bundle, e)
    }

    private fun showUnknownError(e: Throwable, retryAction: () -> Unit) {
        val bundle = DialogBundle(
            message = resourceProvider[AuthStringResources.errorUnknown],
            positiveButton = Pair(resourceProvider[AuthStringResources.retry]) { retryAction() },
            type = DialogType.ERROR
        )

        AppLogger.error(PaymentProcessException(e))
        postErrorState(bundle, e)
    }

    /**
     * postValue may be called from any thread; if several values are posted before the main thread
     * runs, observers get only the last one.
     */
    private fun postErrorState(bundle: DialogBundle, e: Throwable) {
        mutableViewState.postValue(ErrorViewState(bundle, e))
    }

    private fun emitReadyState(list: List<PaymentMethodOmega>) {
        // Starts as a loading state, so a list without a CARD method leaves the screen loading.
        var viewState: ViewState = LoadingViewState()
        // Every successful load posts the amount as the price.
        price.postValue(amount.toString())

        // Only the first CARD method is used; its post parameters are flattened to one string by
        // Strings.mapToString.
        list.firstOrNull { it.type == PaymentMethodType.CARD }?.let {
            deviceConfigHolder.deviceConfig.deviceType
            val paymentInfo = resourceProvider[AuthStringResources.paymentInfo]
            viewState = ReadyViewState(
                platonData = Pair(it.url, Strings.mapToString(it.postParameters)),
                titlePayment = " ",
                titleUserId = " ",
                titleAmountToCharge = "",
                textInfoAboutPayment = paymentInfo
            )
        }

        // QR data is only merged into an existing ready state. A fallback list holding just a
        // QRCODE method therefore ends as LoadingViewState(true, null).
        list.firstOrNull { it.type == PaymentMethodType.QRCODE }?.let {
            if (viewState is ReadyViewState) {
                (viewState as ReadyViewState).apply {
                    // copy runs on the ReadyViewState receiver, and the result is written back to
                    // the outer viewState variable.
                    viewState = copy(liqpayData = Pair(it.url, Strings.mapToString(it.postParameters)))
                }
            }
        }

        mutableViewState.postValue(viewState)
    }

    /**
     * Reading currentPaymentMethods throws UninitializedPropertyAccessException until a load
     * has succeeded.
     */
    fun getOrderIdByType(paymentType: PaymentMethodType): String? {
        // Returns null when no method of that type was loaded.
        val method = currentPaymentMethods.firstOrNull { it.type == paymentType }
        return method?.orderId
    }

    fun loadUserId() {
        val session = b2CSessionManager.getSession()

        // If there is no session, this stores the string "null". It uses setValue, so it must be
        // called on the main thread.
        userId.value = (session?.userId).toString()
    }

    fun cancelPayment() {
        // Loading is shown before the listener is told, so the screen stays busy while the
        // cancellation is handled.
        showProgress()
        resultPaymentDispatcher.onFailure(CanceledException())
    }

    fun onPaymentViewLoaded(paymentType: PaymentMethodType) {
        AppLogger.debug("onSuccessLoadPaymentView: $paymentType")

        // Only the card page ends the loading state; a loaded QR view leaves it in place.
        if (paymentType == PaymentMethodType.CARD) {
            hideLoading()
        }
    }

    fun sendPaymentRequest() {
        resultPaymentDispatcher.onAttribute(paymentRequest)
    }

    fun loadPaymentMethods(amount: Int, tariffId: Int) {
        this.amount = amount
        this.tariffId = tariffId

        showProgress()
        // Zip emits only after both sources succeed. The zipper assigns currentPaymentMethods
        // before observeOn, so on a background thread.
        Single.zip(
            paymentMethodUseCase.getPaymentMethod(amount, tariffId),
            getInfoForQr()
        ) { platon, liqpay ->
            currentPaymentMethods = listOf(platon, liqpay)
            // Order is card method first, then the QR method.
            currentPaymentMethods
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<PaymentMethodOmega>> {
                override fun onSuccess(list: List<PaymentMethodOmega>) {
                    emitReadyState(list)
                }

                override fun onSubscribe(d: Disposable) {
                    // The subscription is handed to BaseViewModel through addDisposable.
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    handleGetPaymentDataError(e)
                }
            })
    }

    fun loadCheckoutWebView(amount: Int, tariffId: Int, orientationPort: Boolean?) {
        // Only an explicit true takes the single-method fallback request; false and null both load
        // the CARD and QR pair through loadPaymentMethods. orientationPort is stored on both paths,
        // so error retries repeat this load's choice.
        this.orientationPort = orientationPort
        if (orientationPort != true) {
            loadPaymentMethods(amount, tariffId)
            return
        }

        // Stored here because this path skips loadPaymentMethods, which stores them on the other
        // path.
        this.amount = amount
        this.tariffId = tariffId

        showProgress()

        // On success, the single fallback method replaces the current payment methods.
        addDisposable(
            paymentMethodUseCase.getFallbackPaymentMethod(amount, tariffId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        handleGetPaymentDataError(it)
                    },
                    onSuccess = {
                        currentPaymentMethods = listOf(it)
                        emitReadyState(currentPaymentMethods)
                    }
                )
        )
    }

    /**
     * Tariffs are fetched and saved through gsonUtils. A failure is only logged and changes no
     * view state. There is no subscribeOn here, so the work runs wherever execute's Single runs.
     */
    fun loadTariff() {
        addDisposable(
            getAvailableTariffsUseCase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { log("loadTariff: ${it.message}") },
                    onSuccess = { gsonUtils.saveTariffs(it) }
                )
        )
    }

    private val price = MutableLiveData<String>()

    /** The amount to pay, shown once the payment pages are ready. */
    fun getPrice(): LiveData<String> = price

    /** The payment page was left or the payment declined: loading ends, the screen says so. */
    fun onPaymentFailed() {
        log("onPaymentFailed")
        // Ends the loading state only; no error dialog is posted.
        hideLoading()
    }

    /**
     * Must be called before cancelPayment or sendPaymentRequest, since both read the lateinit
     * listener.
     */
    fun attach(dispatcher: PaymentResultListener) {
        resultPaymentDispatcher = dispatcher
    }

    companion object {}

    /**
     * Three screen states: ready with payment pages, loading with an optional message, or an error
     * dialog with its cause.
     */
    sealed class ViewState {

        /**
         * platonData holds the card URL and its flattened post parameters; liqpayData stays null
         * unless a QR method was loaded alongside a card.
         */
        data class ReadyViewState(
            val platonData: Pair<String, String>,
            val liqpayData: Pair<String, String>? = null,
            val titlePayment: String,
            val titleUserId: String,
            val titleAmountToCharge: String,
            val textInfoAboutPayment: String
        ) : ViewState()

        /**
         * Default arguments mean loading is visible; hideLoading passes false.
         */
        data class LoadingViewState(
            val showLoading: Boolean = true,
            val loadingMessage: String? = null
        ) : ViewState()

        /**
         * Holds the retry dialog and the throwable that caused it.
         */
        data class ErrorViewState(
            val dialogBundle: DialogBundle,
            val throwable: Throwable
        ) : ViewState()
    }
}
