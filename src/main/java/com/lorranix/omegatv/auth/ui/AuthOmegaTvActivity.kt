/*
 * Builds the auth screens' navigation graph in code, starting at the activation screen, and
 * watches connectivity for as long as the activity lives. Sessions come back from the screens
 * through the ResultDispatcher methods. onSessionReceived keeps the session and either authorizes
 * it at once or first loads the tariffs to open the start-tariff dialog. onSessionAuthorized
 * stores the B2C flag, makes the session current and finishes with OK, while the error, failure
 * and cancel paths finish the activity in other ways. The receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.lorranix.omegatv.auth.ui

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import base.BaseActivity
import com.lorranix.core.AuthActivityResult
import com.lorranix.core.AuthConfig
import com.lorranix.core.PlaylistConfig
import com.lorranix.core.SessionManager
import com.lorranix.core.SourceType
import com.lorranix.omegatv.auth.domain.model.TVSession
import com.lorranix.omegatv.auth.ui.activation.ActivationFragment
import com.lorranix.omegatv.auth.ui.b2c.devicemanager.DeviceManagerFragment
import com.lorranix.omegatv.auth.ui.b2c.devicemanager.WarningType
import com.lorranix.omegatv.auth.ui.b2c.starttariff.StartTariffDialogFragment
import com.lorranix.omegatv.auth.ui.b2c.welcome.WelcomePageFragment
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.TariffsFilter
import com.lorranix.omegatv.auth.ui.networkchangereceiver.NetworkChangeReceiver
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import session.Session
import storage.AppStorage
import ua.timomega.tv.R

/**
 * Activates or re-authorizes this device (ActivationFragment) and answers its starter through
 * [AuthActivityResult]: OK once the session the server gave is the app's current session,
 * cancelled when the user leaves. A session with a promo period first offers the start tariff.
 * Losing the network while here is told to the user.
 */
class AuthOmegaTvActivity : BaseActivity(), ResultDispatcher {

    /**
     * These are lateinit and assigned from outside. schedulers is read in onCreate and the rest
     * only once a session arrives, so each must be set by then or reading it throws.
     */
    lateinit var sessionManager: SessionManager
    lateinit var authConfig: AuthConfig
    lateinit var tariffRepository: TariffRepository
    lateinit var schedulers: SchedulerProvider
    lateinit var appStorage: AppStorage

    /** The session the server gave, kept while the start tariff is offered. */
    lateinit var session: TVSession
        /**
         * Only onSessionReceived writes it, so reading it before the first session arrives throws.
         */
        private set

    /**
     * Given this activity in onCreate, and its connectivitySubject drives the connection-lost
     * dialog.
     */
    val networkChangeReceiver = NetworkChangeReceiver()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        // Arguments with defaults may be left out when navigating. For example, opening
        // activationFragment with no bundle gives needReauth=false and promoAvailable=true.
        navController.graph = navController.createGraph(R.id.auth_navigation, R.id.activationFragment) {
            fragment<ActivationFragment>(R.id.activationFragment) {
                argument("needReauth") { type = NavType.BoolType; defaultValue = false }
                argument("promoAvailable") { type = NavType.BoolType; defaultValue = true }
            }
            // These four Int arguments have no default, so every navigation here must put all of
            // them, as onSessionReceived does.
            dialog<StartTariffDialogFragment>(R.id.startTariffDialogFragment) {
                listOf("countChannels", "countDevices", "countDays", "promoPrice").forEach {
                    argument(it) { type = NavType.IntType }
                }
            }
            fragment<DeviceManagerFragment>(R.id.deviceManagerFragment) {
                // A missing warning_type reads as NONE. current_device_uniq has no default.
                argument("warning_type") { type = NavType.EnumType(WarningType::class.java); defaultValue = WarningType.NONE }
                argument("current_device_uniq") { type = NavType.StringType }
                argument("free_tariff") { type = NavType.BoolType; defaultValue = false }
                argument("customer_blocked") { type = NavType.BoolType; defaultValue = false }
            }
            fragment<WelcomePageFragment>(R.id.welcomePageFragment) {
                argument("fromActivation") { type = NavType.BoolType; defaultValue = false }
            }
            // Global actions, reachable from any destination in this graph. ViewIds exposes the
            // same two ids.
            action(R.id.actionToDeviceManagerFragment) { destinationId = R.id.deviceManagerFragment }
            action(R.id.actionToWelcomePageFragment) { destinationId = R.id.welcomePageFragment }
        }
        networkChangeReceiver.setActivity(this)
        registerReceiver(networkChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // Each emission opens the dialog whatever its value. It is observed on the main thread
        // because showing a dialog needs the fragment manager.
        disposables.add(networkChangeReceiver.connectivitySubject
            .observeOn(schedulers.mainThread())
            .subscribe { showConnectionLost() })
    }

    override fun onDestroy() {
        // Cleared first, so a tariff load still in flight cannot navigate or finish after
        // destruction. The receiver registered in onCreate is then unregistered.
        disposables.clear()
        unregisterReceiver(networkChangeReceiver)
        super.onDestroy()
    }

    private fun showConnectionLost() {
        // A dialog already shown under the tag makes later emissions do nothing, so at most one is
        // on screen.
        if (supportFragmentManager.findFragmentByTag(CONNECTION_TAG) != null) return
        MessageFragment.newInstance(
            DialogBundle(
                getString(AuthStringResources.errorNoConnection),
                positiveButton = getString(R.string.dialog_seen) to {}
            ),
            DialogListener { supportFragmentManager.findFragmentByTag(CONNECTION_TAG)?.let {
                // The button's own action is empty. Closing goes through this listener, which
                // finds the dialog by tag and removes it.
                supportFragmentManager.beginTransaction().remove(it).commit()
            } }
        ).show(supportFragmentManager, CONNECTION_TAG)
    }

    /**
     * Looked up on each access. The layout must hold a NavHostFragment under auth_nav_host, or the
     * cast throws.
     */
    private val navController
        get() = (supportFragmentManager.findFragmentById(R.id.auth_nav_host) as NavHostFragment).navController

    /** A promo session offers the start tariff (the cheapest on offer) before it is taken. */
    override fun onSessionReceived(session: TVSession) {
        // Kept before branching, so the start-tariff dialog opened below can reach it later.
        this.session = session
        val promo = session.promo
        if (promo == null) {
            onSessionAuthorized(session)
            return
        }
        // Only the first tariff TariffsFilter returns is offered. A load error leads to
        // authorization, so an unreachable server never blocks login.
        disposables.add(tariffRepository.getPriceTariffs()
            .map(TariffsFilter)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ tariffs ->
                val tariff = tariffs.firstOrNull()
                // An empty tariff list skips the offer and authorizes straight away.
                if (tariff == null) {
                    onSessionAuthorized(session)
                } else {
                    navController.navigate(R.id.startTariffDialogFragment, Bundle().apply {
                        putInt("countChannels", tariff.countChannel)
                        putInt("countDevices", tariff.maxCountDevices)
                        // The days shown are the promo's days left, not a value of the tariff. For
                        // example, daysLeft=7 puts countDays=7.
                        putInt("countDays", promo.daysLeft)
                        // pricePerMonth is passed through toInt() before it goes into the Int
                        // argument.
                        putInt("promoPrice", tariff.pricePerMonth.toInt())
                    })
                }
            }, { onSessionAuthorized(session) }))
    }

    /**
     * The session becomes the app's current one and the starter gets OK. A device the login gave
     * a B2C account's token (not a promo one) gets the account pages.
     */
    override fun onSessionAuthorized(session: TVSession) {
        // True only when companyInfo is present, its b2c is true and customerToken is non-null. A
        // null companyInfo makes the let yield null, and null == true is false.
        authConfig.isOmegaB2c = session.companyInfo?.let { it.b2c && it.customerToken != null } == true
        // Persisted under B2C_MODE so the mode outlives this activity.
        appStorage.putBoolean(AppStorage.B2C_MODE, authConfig.isOmegaB2c)
        // Set before finishOk, so the starter already sees the new session when it gets the
        // result.
        sessionManager.currentSession = session.toSession()
        AuthActivityResult.finishOk(this)
    }

    override fun onError(error: Throwable) {
        // This path passes the throwable on with the result. onFailure below does not pass its
        // error on.
        AuthActivityResult.finishWithError(this, error)
    }

    override fun onFailure(error: Throwable) {
        AuthActivityResult.finishWithFailure(this)
    }

    override fun onCancelled() {
        // closeAuth leads here too, so leaving and closing give the starter the same
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED)
        finish()
    }

    fun closeAuth() = onCancelled()

    /**
     * userId is the device's uniq. sessionTimeoutSeconds is the promo's intervalShowMessage, or 0
     * with no promo. Null CDN values become empty strings, and the archive base URL may stay null.
     */
    private fun TVSession.toSession() = Session(
        userId = uniqDevice,
        contentAccessToken = Session.ContentAccessToken(token),
        sessionTimeoutSeconds = promo?.intervalShowMessage ?: 0,
        contentHolder = PlaylistConfig(
            SourceType.OPERATOR,
            dataSource.playlistUrl,
            dataSource.epgUrl,
            dataSource.playlistToken,
            dataSource.customCdn.orEmpty(),
            dataSource.timeshiftCdn.orEmpty(),
            archiveKinozal?.baseUrl
        ),
        provider = companyInfo
    )

    private companion object {
        // The fragment-manager tag that lets showConnectionLost find its own dialog to skip or
        // remove it.
        const val CONNECTION_TAG = "CONNECTION"
    }
}
