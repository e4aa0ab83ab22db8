/*
 * Runs a tariff payment screen that hosts payment pages in WebViews and follows the resulting
 * payment through a WorkManager job. The fragment gets its listener and tariff data from create.
 * In onViewCreated it observes the view model's LiveData and asks it to load checkout pages. A
 * ReadyViewState then builds either a lone card WebView or the main page WebView plus a QR-code
 * WebView, depending on which views the bound layout has. When a WebView client reports success,
 * the order info and work id are stored in AppStorage, the injected checker request is enqueued,
 * and its WorkInfo drives the result dialogs, all shown through one child MessageFragment.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import base.BaseViewModelFragment
import com.google.zxing.BarcodeFormat
import com.lorranix.core.SessionManager
import ua.timomega.tv.R
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import com.lorranix.omegatv.auth.ui.b2c.payment.liqpay.LiqpayWebViewClient
import com.lorranix.omegatv.auth.ui.b2c.payment.liqpay.UtilsBitmap
import com.lorranix.omegatvb2c.domain.model.PaymentMethodType
import utils.ActivityUtils
import logging.TagLogger
import databinding.PaymentTariffOmegaBinding
import extensions.applyText
import logging.AppLogger
import storage.AppStorage
import json.GsonUtils
import utils.HtmlTagFormatter
import webclient.PaymentWebViewClient
import webview.WebViewPackages
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

/**
 * Back presses forwarded to onBack go through onBackPressedInternal, which chooses between moving
 * focus, stepping WebView history and asking to exit.
 */
class PaymentTariffOmegaFragment : BaseViewModelFragment<PaymentTariffOmegaViewModel>(),
    BackPressListener {

    /**
     * Each of the three WebViews is created lazily, at most once. The main one and the card one
     * are placed in liqpayContainer, and the QR one in qrContainer.
     */
    private var webView: WebView? = null
    private var liqpayWebView: WebView? = null
    private var liqpayCardWebView: WebView? = null
    private var binding: PaymentTariffOmegaBinding? = null
    /**
     * These flags let each method start the payment flow at most once per fragment instance, even
     * if its client reports success repeatedly. Nothing in this class resets them.
     */
    private var cardAttempted = false
    private var qrAttempted = false

    /**
     * The same request object is enqueued on every start, so its id is fixed for this injected
     * instance and is what gets stored under PAYMENT_WORK_ID.
     */
    @Inject
    lateinit var paymentChecker: OneTimeWorkRequest

    @Inject
    lateinit var appStorage: AppStorage
    @Inject
    lateinit var gsonUtils: GsonUtils
    @Inject
    lateinit var sessionManager: SessionManager
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Non-null only between onResume and onPause, and then it points at this fragment.
     */
    var activeFragment: BackPressListener? = null
        private set

    /**
     * Must be assigned through create before the view is used. It is read on policy-link clicks
     * and when a successful payment is confirmed.
     */
    lateinit var paymentListener: PaymentTariffListener
    /**
     * A value of 0 or less switches onViewCreated to top-up mode, where the user types the sum.
     * The value is truncated to Int when sent to the view model.
     */
    private var amount: Float = 0F
    /**
     * Written to MEDITEKA_PROGRAM when a payment starts (an empty string if null). It is copied to
     * PAID_MEDIATEKA_PROGRAM only on a successful result that also asks for reauth.
     */
    private var mediatekaProgram: String? = null
    private var paymentInProgress = false
    private var tariffName = ""
    /**
     * When null, loadPages does nothing, so no checkout pages are ever requested.
     */
    private var tariffId: Int? = -1
    /**
     * -1 means no paid channel: PAID_CHANNEL_ID is written only for other values.
     */
    private var paidChannelId = -1
    private val logger = TagLogger("PaymentTariffOmegaFragment")
    private val amountPattern = "([+-]?(\\d+\\.)?\\d+)([*])"
    /**
     * The single tag under which showDialog and removeMessageDialog find the one MessageFragment.
     */
    private val messageTag = "MESSAGE"

    /**
     * Shared by the main WebView's client and by the separate client of the card WebView, so
     * success on either page ends in tryStartPayment for CARD.
     */
    private val webClientListener = object : PaymentWebViewClient.PaymentWebViewListener {
        override fun onBack() {
            showFailedMessage()
            viewModel.onPaymentFailed()
        }

        override fun onCardSelected() {
            paymentInProgress = true
            viewModel.onPaymentViewLoaded(PaymentMethodType.CARD)
        }

        override fun onSuccess() {
            appStorage.putString(AppStorage.PAYMENT_METHOD, "CARD")
            // If the view model has no order id for the method, nothing starts, although
            // PAYMENT_METHOD has already been written.
            viewModel.getOrderIdByType(PaymentMethodType.CARD)?.let { orderId ->
                tryStartPayment(PaymentMethodType.CARD, orderId)
            }
        }
    }

    /**
     * This one instance serves only the main WebView. It is reset before every main page load, and
     * its isBackNavigationDisabled state decides back handling.
     */
    private var webClient = PaymentWebViewClient(webClientListener)

    /**
     * Listener for the hidden QR WebView; its success starts the QRCODE flow.
     */
    private val liqpayListener = object : LiqpayWebViewClient.LiqpayListener {
        override fun onBack() {
            showFailedMessage()
            viewModel.onPaymentFailed()
        }

        override fun onSuccess() {
            appStorage.putString(AppStorage.PAYMENT_METHOD, "QR")
            viewModel.getOrderIdByType(PaymentMethodType.QRCODE)?.let { orderId ->
                tryStartPayment(PaymentMethodType.QRCODE, orderId)
            }
        }
    }

    /**
     * Copies the arguments straight into fields rather than into an arguments Bundle. A null
     * tariffName keeps the empty default, so the tariff label then shows only its prefix.
     */
    companion object Factory {
        fun create(paymentListener: PaymentTariffListener,
                   tariffName: String?,
                   amount: Float,
                   tariffId: Int?,
                   paidChannelId: Int,
                   mediatekaProgram: String?): PaymentTariffOmegaFragment {
            val fragment = PaymentTariffOmegaFragment()
            fragment.paymentListener = paymentListener
            if (tariffName != null) {
                fragment.tariffName = tariffName
            }
            fragment.amount = amount
            fragment.tariffId = tariffId
            fragment.paidChannelId = paidChannelId
            fragment.mediatekaProgram = mediatekaProgram
            return fragment
        }
    }

    private fun isFocusOnWebOrButtons() : Boolean {
        // focusedChild is the direct child of the root that holds or contains focus. The check
        // therefore matches only when webView or liqpayContainer is itself that direct child.
        return binding?.root?.focusedChild == webView || binding?.root?.focusedChild == binding?.liqpayContainer
    }

    private fun setPriceText(text: String?) {
        binding?.priceText?.text = resources.getString(R.string.payment_price, text)
    }

    /**
     * Ready state: a layout without policyLink loads only the card page; otherwise the title is
     * set and the main and QR pages are loaded. Loading state: the message shows only when it is
     * non-blank, so null, "" or "  " hide it.
     */
    private fun handleViewState(state: PaymentTariffOmegaViewModel.ViewState) {
        when (state) {
            is PaymentTariffOmegaViewModel.ViewState.ReadyViewState -> {
                if (isLayoutMissing()) {
                    loadLiqpayCard(state.platonData)
                } else {
                    val titleText = view?.findViewById<TextView>(R.id.title_text)
                    titleText?.text = state.titlePayment
                    loadPaymentWebView(state.platonData, state.liqpayData)
                }
            }
            is PaymentTariffOmegaViewModel.ViewState.LoadingViewState -> {
                binding?.loadingView?.visibility =
                    if (state.showLoading) View.VISIBLE else View.GONE
                binding?.loadingMessage?.isVisible = state.loadingMessage.isNullOrBlank().not()
                binding?.loadingMessage?.text = state.loadingMessage
            }
            is PaymentTariffOmegaViewModel.ViewState.ErrorViewState -> showDialog(
                state.dialogBundle
            )
        }
    }

    /**
     * Enables JavaScript, DOM storage and the database, and turns file access off while leaving
     * content access on. The background is transparent so the container colour shows through. Page
     * console output goes to AppLogger through ConsoleLogChromeClient.
     */
    private fun configureWebView(view: WebView, client: WebViewClient) {
        view.webChromeClient = ConsoleLogChromeClient()
        view.setBackgroundColor(Color.TRANSPARENT)
        view.webViewClient = client
        view.settings.javaScriptEnabled = true
        view.isScrollbarFadingEnabled = true
        view.isVerticalScrollBarEnabled = false
        view.isHorizontalScrollBarEnabled = false
        view.settings.allowFileAccess = false
        view.settings.allowContentAccess = true
        view.settings.domStorageEnabled = true
        view.settings.setGeolocationEnabled(true)
        view.settings.databaseEnabled = true
        view.settings.javaScriptCanOpenWindowsAutomatically = true
        view.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        view.settings.allowFileAccessFromFileURLs = false
        view.settings.allowUniversalAccessFromFileURLs = false
        view.settings.loadWithOverviewMode = true
        view.settings.setSupportZoom(true)
    }

    /**
     * Keeps at most one dialog: if a MessageFragment already sits under the tag, only its content
     * is swapped through showBundle. The cast assumes whatever holds that tag is a
     * MessageFragment.
     */
    private fun showDialog(bundle: DialogBundle) {
        val fragment = childFragmentManager.findFragmentByTag(messageTag)
        if (fragment == null) {
            MessageFragment.newInstance(
                bundle,
                object : DialogListener {
                    override fun onBackPressed() {
                        removeMessageDialog()
                    }
                }
            ).show(childFragmentManager, messageTag)
        } else {
            (fragment as MessageFragment).showBundle(bundle)
        }
    }

    private fun showFailedMessage() {
        val message = getString(R.string.payment_failed)
        val actionText = getString(R.string.dialog_seen)
        // As in buildExitDialog, the third and fourth arguments carry button label/action pairs. A
        // null fourth argument leaves the dialog with only the button that cancels the payment.
        val bundle = DialogBundle(
            message,
            false,
            actionText to { viewModel.cancelPayment() },
            null,
            false,
            null,
            null,
            null,
            DialogType.INFORMATION,
            null
        )
        showDialog(bundle)
    }

    /**
     * Example: a first CARD success sets cardAttempted and returns true, so the flow starts. A
     * second CARD success finds the flag set and returns false, so nothing happens. Any type other
     * than CARD or QRCODE never starts.
     */
    private fun tryStartPayment(type: PaymentMethodType, orderId: String) {
        val shouldStart = when (type) {
            PaymentMethodType.CARD -> {
                if (!cardAttempted) {
                    cardAttempted = true
                    true
                } else {
                    false
                }
            }
            PaymentMethodType.QRCODE -> {
                if (!qrAttempted) {
                    qrAttempted = true
                    true
                } else {
                    false
                }
            }
            else -> false
        }
        if (shouldStart) {
            startPaymentFlow(type, orderId)
        }
    }

    /**
     * Creates the main WebView once, places it in liqpayContainer with webClient, and then applies
     * the width-based initial scale.
     */
    private fun addMainWebView() {
        logger.d("addWebViewIfNecessary start")
        if (webView == null) {
            val newWebView = WebView(requireContext())
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            configureWebView(newWebView, webClient)
            webView = newWebView
            binding?.liqpayContainer?.addView(newWebView)
            webView!!.settings.javaScriptEnabled = true
            updateWebViewScale()
        }
        logger.d("addWebViewIfNecessary end")
    }

    /**
     * The container is hidden right after the view is added, so the QR page loads off-screen while
     * only the QR image is visible. Repeat calls return at the null check.
     */
    private fun addQrWebView() {
        logger.d("addWebViewIfNecessary start")
        if (liqpayWebView == null) {
            val newWebView = WebView(requireContext())
            newWebView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            liqpayWebView = newWebView
            binding?.qrContainer?.setBackgroundColor(resources.getColor(R.color.liqpay_backgroundColor))
            binding?.qrContainer?.addView(liqpayWebView)
            binding?.qrContainer?.isVisible = false
            configureWebView(liqpayWebView!!, LiqpayWebViewClient(liqpayListener))
        }
        logger.d("addWebViewIfNecessary end")
    }

    /**
     * Gets a fresh PaymentWebViewClient that shares webClientListener, so webClient's
     * back-navigation state does not track this view.
     */
    private fun addCardWebView() {
        logger.d("addWebViewLiqpayCard start")
        if (liqpayCardWebView == null) {
            val newWebView = WebView(requireContext())
            newWebView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            liqpayCardWebView = newWebView
            binding?.liqpayContainer?.setBackgroundColor(resources.getColor(R.color.liqpay_backgroundColor))
            binding?.liqpayContainer?.addView(liqpayCardWebView)
            configureWebView(liqpayCardWebView!!, PaymentWebViewClient(webClientListener))
        }
        logger.d("addWebViewLiqpayCard end")
    }

    /**
     * Order matters here. The loading view and progress dialog go up first, then the old work and
     * order ids are cleared before the new order info, request and work id are written. Observing
     * through viewLifecycleOwner stops updates when the view is destroyed, while the work itself
     * keeps running.
     */
    private fun startPaymentFlow(type: PaymentMethodType, orderId: String) {
        binding?.loadingView?.visibility = View.VISIBLE
        binding?.loadingMessage?.isVisible = true
        showDialog(progressBundle())

        appStorage.put(AppStorage.PAYMENT_WORK_ID, null)
        appStorage.putString(AppStorage.PAYMENT_ORDER_ID, null)

        if (paidChannelId != -1) {
            appStorage.putInt(AppStorage.PAID_CHANNEL_ID, paidChannelId)
        }
        appStorage.putString(AppStorage.MEDITEKA_PROGRAM, mediatekaProgram ?: "")
        val paymentOrderInfo = PaymentOrderInfo(
            orderId,
            amount,
            type
        )
        gsonUtils.savePaymentOrderInfo(paymentOrderInfo)
        WorkManager.getInstance().enqueue(paymentChecker)
        appStorage.putString(AppStorage.PAYMENT_WORK_ID, paymentChecker.id.toString())
        val workId: UUID? = paymentChecker.id

        if (workId != null) {
            WorkManager.getInstance().getWorkInfoByIdLiveData(workId)
                .observe(viewLifecycleOwner) { workInfo ->
                    onPaymentWorkInfo(workId, workInfo)
            }
        }
    }

    /**
     * States other than SUCCEEDED and FAILED are ignored. On success, a result of true plus reauth
     * gives the success dialog; true without reauth gives a dialog whose button cancels; false
     * shows nothing. In every success case the work is cancelled and its stored id cleared.
     */
    private fun onPaymentWorkInfo(workId: UUID, workInfo: WorkInfo) {
        if (workInfo.state == WorkInfo.State.SUCCEEDED) {
            val paymentResult = workInfo.outputData.getBoolean("payment_result", false)
            val reauth = workInfo.outputData.getBoolean("reauth", false)
            val message = workInfo.outputData.getString("message")
            if (paymentResult) {
                if (reauth) {
                    appStorage.putString(
                        AppStorage.PAID_MEDIATEKA_PROGRAM,
                        appStorage.getString(AppStorage.MEDITEKA_PROGRAM)
                    )
                    showResultDialog(message = message, success = true)
                } else {
                    showResultDialog(message = message, success = false)
                }
            }
            WorkManager.getInstance().cancelWorkById(workId)
            appStorage.put(AppStorage.PAYMENT_WORK_ID, null)
        }
        if (workInfo.state == WorkInfo.State.FAILED) {
            // A missing code reads as 0 and so shows the error. For code -11 no dialog appears and
            // the stored work id stays in place.
            if (workInfo.outputData.getInt("code", 0) != -11) {
                showDialog(errorBundle(workInfo.outputData.getString("message")))
                appStorage.put(AppStorage.PAYMENT_WORK_ID, null)
            }
            WorkManager.getInstance().cancelWorkById(workId)
        }
    }

    /**
     * Does nothing when no dialog is present. It is also called from onDestroy, so a pending
     * dialog does not outlive the fragment.
     */
    private fun removeMessageDialog() {
        val fragment = childFragmentManager.findFragmentByTag(messageTag)
        if (fragment != null) {
            childFragmentManager.beginTransaction().remove(fragment).commit()
            childFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * The pair's first value is the URL, and the second is the body POSTed to it, encoded as UTF-8
     * by Kotlin's toByteArray default.
     */
    private fun loadLiqpayCard(textInfoAboutPayment: Pair<String, String>) {
        addCardWebView()
        liqpayCardWebView?.postUrl(
            textInfoAboutPayment.first,
            textInfoAboutPayment.second.toByteArray()
        )
        liqpayCardWebView?.clearHistory()
    }

    /**
     * POSTs the main page and exposes the "back" JavaScript object. The QR part runs only when the
     * layout has qrCodeLayout, and then info must be non-null or the !! throws.
     */
    private fun loadPaymentWebView(
        infoAboutPayment: Pair<String, String>,
        info: Pair<String, String>?
    ) {
        addMainWebView()
        webClient.reset()

        webView?.postUrl(infoAboutPayment.first, infoAboutPayment.second.toByteArray())
        webView?.clearHistory()
        webView?.settings?.run {
            javaScriptEnabled = true
        }
        // Lets the payment page open the exit dialog.
        webView?.addJavascriptInterface(object {
            // Without this annotation the method is not visible to page scripts. Calls from
            // JavaScript arrive on a WebView-owned thread, not the main thread.
            @JavascriptInterface
            @Suppress("unused")
            fun performClick() {
                showDialog(buildExitDialog())
            }
        }, "back")
        if (binding?.qrCodeLayout != null) {
            addQrWebView()
            showQrCode(info?.first!!)
            liqpayWebView?.loadUrl(info!!.first)
            liqpayWebView?.clearHistory()
        }
    }

    /**
     * Draws a QR code of the URL into qrImage, sized by qr_code_size in both dimensions. It tells
     * the view model the QR view is loaded and loads the same URL in the hidden WebView, so its
     * client can report success.
     */
    private fun showQrCode(url: String) {
        UtilsBitmap.setBarcodeImage(
            requireContext(),
            BarcodeFormat.QR_CODE,
            R.dimen.qr_code_size,
            R.dimen.qr_code_size,
            url,
            binding?.qrImage!!)
        binding?.qrImage?.cropToPadding = true
        viewModel.onPaymentViewLoaded(PaymentMethodType.QRCODE)
        addQrWebView()
        liqpayWebView?.loadUrl(url)
    }

    /**
     * Example: with focus inside the web content at the first history entry, a first back press
     * moves focus to the exit button. A second press, with focus now on the button, opens the exit
     * dialog.
     */
    private fun onBackPressedInternal() {
        if (webClient.isBackNavigationDisabled()) {
            if (isFocusOnWebOrButtons()) {
                binding?.exitButton?.requestFocus()
            } else {
                showDialog(buildExitDialog())
            }
            return
        }
        if (webView != null && webView!!.canGoBack()) {
            webView?.goBack()
        } else {
            if (isFocusOnWebOrButtons()) {
                binding?.exitButton?.requestFocus()
            }
            else{
                showDialog(buildExitDialog())
            }
        }
    }

    /**
     * The button's action depends on success: true closes the screen through paymentListener,
     * false cancels the payment in the view model.
     */
    private fun showResultDialog(message: String?, success: Boolean) {
        val bundle = DialogBundle(message, false,
            getString(R.string.dialog_seen) to {
                if (success) {
                    notifyPaymentSuccess()
                } else {
                    viewModel.cancelPayment()
                }
            }, null, false, null, null, null, DialogType.INFORMATION, null)
        showDialog(bundle)
    }

    private fun notifyPaymentSuccess() {
        paymentListener.onClose()
    }

    /**
     * Shown while the checker work runs; its exit button cancels the payment.
     */
    private fun progressBundle(): DialogBundle {
        return DialogBundle(
            resources.getString(R.string.payment_checking),
            false,
            getString(R.string.payment_exit_button) to {
                viewModel.cancelPayment()
            },
            null, false, null, null, null, DialogType.INFORMATION_PROGRESSBAR, null
        )
    }

    /**
     * Falls back to the payment_error string when the worker sent no message. Both variants cancel
     * the payment when dismissed.
     */
    private fun errorBundle(message: String?): DialogBundle {
        if (message == null) {
            return DialogBundle(
                resources.getString(R.string.payment_error),
                false,
                getString(R.string.dialog_seen) to {
                    viewModel.cancelPayment()
                },
                null, false, null, null, null, DialogType.ERROR, null
            )
        }
        return DialogBundle(
            message,
            false,
            getString(R.string.dialog_seen) to {
                viewModel.cancelPayment()
            },
            null, false, null, null, null, DialogType.ERROR, null
        )
    }

    /**
     * Scale is a percentage. A 1920-pixel-wide display exceeds 1280 and takes the dim_100 integer
     * resource, while a 1280-pixel one gets 75. It returns early when the fragment has no context.
     */
    private fun updateWebViewScale() {
        if (context == null) {
            return
        }
        if (webView != null) {
            if (requireContext().resources.displayMetrics.widthPixels > 1280) {
                webView!!.setInitialScale(requireContext().resources.getInteger(R.integer.dim_100))
            } else {
                webView!!.setInitialScale(75)
            }
        }
    }

    /**
     * "Yes" cancels the payment through the view model; "No" only removes the dialog.
     */
    private fun buildExitDialog(): DialogBundle {
        val text = getString(R.string.payment_exit_message)
        val cancelTitle = getString(R.string.dialog_no)
        val cancelAction: () -> Unit = {
            removeMessageDialog()
        }
        val confirmTitle = getString(R.string.dialog_yes)
        val confirmAction: () -> Unit = {
            viewModel.cancelPayment()
        }
        return DialogBundle(
            text, false,
            confirmTitle to confirmAction,
            cancelTitle to cancelAction,
            false, null, null, null, DialogType.INFORMATION, null
        )
    }

    /**
     * The viewModels delegate scopes the instance to this fragment and builds it with the injected
     * factory.
     */
    override fun createViewModel(): PaymentTariffOmegaViewModel {
        val viewModel: PaymentTariffOmegaViewModel by viewModels { viewModelFactory }
        return viewModel
    }

    override fun onBack() {
        onBackPressedInternal()
    }

    /**
     * Removes the dialog before super, then releases the orientation lock set in onResume.
     */
    override fun onDestroy() {
        removeMessageDialog()
        super.onDestroy()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * After binding is set to null, every binding?-guarded call in this class becomes a no-op.
     */
    override fun onDestroyView() {
        ActivityUtils.setFullScreen((activity as AppCompatActivity), true)
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        activeFragment = null
    }

    override fun onResume() {
        super.onResume()
        activeFragment = this
        // Pins the activity to whichever orientation is current, portrait or landscape. The texts
        // below are rebuilt, and loadTariff is called, on every resume.
        activity?.requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val welcomeTexts = gsonUtils.getWelcomeTexts()
        binding?.welcomeTitle?.applyText(welcomeTexts.title)
        binding?.welcomeSubtitle?.applyText(welcomeTexts.subtitle)
        val tariffText = resources.getString(R.string.payment_tariff) + " " + tariffName
        binding?.userIdText?.text = tariffText
        // Masking drops the alpha byte. For example, 0xFF33AA00 becomes 0x33AA00, giving
        // "#33aa00". The first two returned tags fill the format arguments of payment_policy.
        val hyperTextPolicy = HtmlTagFormatter().getColorTags("#" + Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.policy_text) and 0x00ffffff))
        binding?.policyLink?.let {
            it.text = HtmlTagFormatter().fromHtml(resources.getString(R.string.payment_policy, hyperTextPolicy[0], hyperTextPolicy[1]))
        }
        val greenText = HtmlTagFormatter().getColorTags("#" + Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.green_text) and 0x00ffffff))
        binding?.greenText?.let {
            it.text = HtmlTagFormatter().fromHtml(resources.getString(R.string.payment_green_text, greenText[0], greenText[1]))
        }
        viewModel.loadTariff()

        // Focus that lands on the container is passed on to the main WebView.
        binding?.liqpayContainer?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                webView?.requestFocus()
            }
        }
        binding?.policyLink?.requestFocus()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = PaymentTariffOmegaBinding.bind(view)
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
        // Shows the integer part of the amount followed by the uppercased currency text; for
        // example, 149.9 shows as "149 " plus that text.
        binding?.amountInput?.let {
            var str = resources.getString(R.string.payment_fragment_currency)
            str = str.uppercase(Locale.getDefault())
            it.text = Editable.Factory.getInstance()
                .newEditable(amount.toInt().toString() + " " + str)
        }

        val pkgInfo = WebViewPackages.getCurrentPackage(requireContext())
        if (pkgInfo != null) {
            AppLogger.info("WebView version: ${pkgInfo.versionName} package = ${pkgInfo.packageName}")
        }

        viewModel.getPrice().observe(viewLifecycleOwner, Observer {
            setPriceText(it)
        })

        viewModel.exitRequest.observe(viewLifecycleOwner, Observer{
            if (it) {
                showDialog(buildExitDialog())
            }
        })

        // The host activity must implement PaymentResultListener, otherwise this cast throws.
        viewModel.attach(activity as PaymentResultListener)
        // Observed after attach, so the view model already has its result listener when states
        // arrive.
        viewModel.viewState.observe(viewLifecycleOwner, Observer {
            handleViewState(it)
        })

        viewModel.loadingVisible.observe(viewLifecycleOwner, Observer {
            setViewVisible(it)
        })

        // Passes the amount as Int and whether the screen is in portrait. With a null tariffId the
        // lambda does nothing.
        val loadPages = { tariffId?.let {
            viewModel.loadCheckoutWebView(
                amount.toInt(),
                it,
                requireContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            )
        } }
        // A top-up has no price of its own: the pages load for the sum the user enters.
        if (amount > 0f) loadPages() else binding?.amountInput?.let { input ->
            input.isEnabled = true
            input.text.clear()
            input.setOnEditorActionListener { _, _, _ ->
                amount = input.text.toString().toFloatOrNull() ?: 0f
                if (amount > 0f) loadPages()
                true
            }
        }

        binding?.policyLink?.setOnClickListener {
            paymentListener.onPolicyClick()
        }
        binding?.exitButton?.setOnClickListener {
            showDialog(buildExitDialog())
        }
        // The exit icon appears only in portrait, and it opens the same exit dialog as exitButton.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            binding?.exitIconButton?.visibility = View.VISIBLE
            binding?.exitIconButton?.setOnClickListener { showDialog(buildExitDialog()) }
        }
    }

    private fun setViewVisible(isVisible: Boolean) {
        binding?.loadingView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override val layoutId: Int
        get() = R.layout.fragment_payment_tariff_omega

    /**
     * View binding makes policyLink nullable when some layout variant lacks it. When it is absent,
     * handleViewState shows only the card page.
     */
    fun isLayoutMissing(): Boolean {
        return binding?.policyLink == null
    }

    /**
     * Forwards each page console message, with its line and source, to AppLogger.
     */
    private class ConsoleLogChromeClient : WebChromeClient() {
        override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String) {
            AppLogger.debug("$message -- From line $lineNumber of $sourceID")
        }
    }
}
