/*
 * Hosts the payment flow. onCreate applies the stored language and the orientation rules, reads
 * the tariff, amount, ids and launch mode from the intent extras, and installs a
 * PaymentTariffOmegaFragment. That fragment's listener either finishes the flow or adds the policy
 * page on top as a back-stack entry. Back presses go first to any enabled dispatcher callback,
 * otherwise to the tariff fragment's activeFragment. The PaymentResultListener callbacks track a
 * PaymentResult event, set RESULT_CANCELED and finish.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment

import analytics.EventTracker
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.commitNow
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.lorranix.core.AuthConfig
import com.lorranix.omegatv.auth.ui.AuthStringResources
import com.lorranix.omegatv.auth.ui.LayoutIds
import com.lorranix.omegatv.auth.ui.ViewIds
import utils.isTablet
import utils.isTv
import storage.AppStorage
import java.util.Locale

/**
 * Default for missing tariff_id and paid_channel_id extras, so an absent id reads as -1 rather
 * than 0.
 */
private const val UNDEFINED_ID = -1

class PaymentActivity : BaseActivity(), PaymentResultListener {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var eventTracker: EventTracker
    lateinit var authConfig: AuthConfig

    lateinit var appStorage: AppStorage

    /**
     * Comes from the launch_mode extra and is 0 when that extra is absent; the value 1 makes
     * finishFlow skip setting RESULT_OK.
     */
    private var launchMode: Int = 0
    private var paidMediatekaProgram: String? = null

    companion object

    /**
     * The page is added under the tag POLICY with a back-stack entry, so the listener's
     * popBackStack removes it again. The URL is the b2c_privacy_policy string.
     */
    private fun showPolicy() {
        supportFragmentManager.beginTransaction()
            .add(
                ViewIds.fragment_container,
                object : PolicyListener {
                    override fun onClose() {
                        supportFragmentManager.popBackStack()
                    }
                }.let {
                    getString(AuthStringResources.b2c_privacy_policy).let { url ->
                        PolicyFragment().newInstance(it, url)
                    }
                },
                "POLICY"
            ).addToBackStack("POLICY")
            .commit()
    }

    fun finishFlow() {
        // With launch mode 1 no result is set, so the caller receives the default RESULT_CANCELED.
        if (launchMode != 1) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    private fun applyLocale() {
        // Nothing changes when no language is stored. This runs before setContentView in onCreate,
        // so the layout is inflated with the updated resources.
        appStorage.getString(AppStorage.APP_LANGUAGE)?.let { appLanguage ->
            val locale = Locale(appLanguage)
            Locale.setDefault(locale)

            val configuration = Configuration()
            configuration.locale = locale

            baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun applyOrientation() {
        // limit device orientation
        when {
            // Landscape-only takes precedence over isOmegaBoth, and isOmegaBoth leaves orientation
            // as it is. Otherwise a phone gets portrait and a tablet or TV gets landscape.
            authConfig.isLandscapeOnly -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            authConfig.isOmegaBoth -> Unit
            else -> {
                requestedOrientation = when {
                    isTablet(this).not() && isTv(this).not() -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    else -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
        }
    }

    /**
     * The source extra, or "undefined" when it is absent; it tags each PaymentResult event.
     */
    private val source: String
        get() = intent.getStringExtra("source") ?: "undefined"

    override fun onBackPressed() {
        // The policy page, while shown, takes back itself.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) return super.onBackPressed()
        // With no tariff fragment, or no active child in it, back does nothing here, so the
        // activity does not finish on back.
        val activeFragment = supportFragmentManager.fragments.firstOrNull {
            it is PaymentTariffOmegaFragment
        } as PaymentTariffOmegaFragment?

        activeFragment?.activeFragment?.onBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyLocale()

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(LayoutIds.activity_payment)
        applyOrientation()

        // read the payment data from the intent extras
        val amount = intent.getFloatExtra("amount", 0f)
        val tariff = intent.getStringExtra("tariff")
        val tariffId = intent.getIntExtra("tariff_id", UNDEFINED_ID)
        val paidChannelId = intent.getIntExtra("paid_channel_id", UNDEFINED_ID)
        paidMediatekaProgram = intent.getStringExtra("paid_mediateka_program")
        launchMode = intent.getIntExtra("launch_mode", 0)

        val paymentFragment = PaymentTariffOmegaFragment.create(
            object : PaymentTariffListener {
                override fun onClose() {
                    finishFlow()
                }

                override fun onPolicyClick() {
                    showPolicy()
                }
            },
            tariff,
            amount,
            tariffId,
            paidChannelId,
            paidMediatekaProgram
        )

        // commitNow attaches the fragment before onCreate returns. replace drops anything already
        // in the container, such as a fragment restored after recreation.
        supportFragmentManager.commitNow {
            replace(ViewIds.fragment_container, paymentFragment, null)
        }
    }

    /**
     * Tracks the event with source only; the throwable is not passed on.
     */
    override fun onFailure(throwable: Throwable) {
        eventTracker.track(EventTracker.PaymentResult(source))
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onStart() {
        super.onStart()

        // Rewritten on every start from the value read in onCreate; a null program is passed
        // through as is.
        appStorage.putString(AppStorage.PAID_MEDIATEKA_PROGRAM, paidMediatekaProgram)
    }

    /**
     * Unlike onFailure, the event carries the payment request attribute, but the result is still
     * RESULT_CANCELED.
     */
    override fun onAttribute(attribute: EventTracker.PaymentRequest) {
        eventTracker.track(EventTracker.PaymentResult(source, attribute))
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
