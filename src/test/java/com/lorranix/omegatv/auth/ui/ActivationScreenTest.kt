/*
 * Drives the activation activity under Robolectric against the in-memory state of AuthRoutes, one
 * scenario per test. Each test first takes the app's component, which starts and empties the
 * StubServer, then sets up server state or the omegatv.server property, starts the activity and
 * runs the main looper until the expected dialog, screen or finish appears. The screen,
 * chooseTariff and awaitDialog helpers look everything up again through the navigation host on
 * each call, because the current fragment changes as the flow moves on. tearDown clears the server
 * property that the network tests set.
 */
package com.lorranix.omegatv.auth.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.omegatv.auth.ui.b2c.dialog.ActivationMessageFragment
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import com.lorranix.omegatv.auth.ui.b2c.dialog.view.ProgressBarDots
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputViewModel
import com.lorranix.omegatv.auth.ui.b2c.starttariff.StartTariffDialogFragment
import com.lorranix.omegatv.auth.ui.b2c.welcome.WelcomePageFragment
import com.lorranix.omegatv.auth.domain.Authenticator
import com.lorranix.omegatvb2c.PHONE
import com.lorranix.omegatvb2c.activate
import com.lorranix.omegatvb2c.authComponent
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stub.server.AuthRoutes
import stub.server.StubServer
import testsupport.await
import testsupport.waitFor
import ua.timomega.tv.R
import java.net.ServerSocket
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ActivationScreenTest {

    /**
     * Assigned by start; activity, screen and every helper that uses them may only run after it.
     */
    private lateinit var controller: ActivityController<AuthOmegaTvActivity>

    private val activity get() = controller.get()

    /** The screen the navigation shows: the activation screen first. */
    private val screen: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.auth_nav_host)!!.childFragmentManager.fragments.first()

    /**
     * setup() moves the activity through create, start and resume, so its first request to the
     * server is under way when this returns.
     */
    private fun start() {
        controller = Robolectric.buildActivity(AuthOmegaTvActivity::class.java).setup()
    }

    /** A device not bound yet first sees the tariffs on offer: choosing one goes on to its activation. */
    private fun chooseTariff() {
        // Looked up again on every poll: it is null while another fragment is the current screen
        // or the welcome page has no view yet, and waitFor counts that as zero cards.
        val cards = { (screen as? WelcomePageFragment)?.view?.findViewById<RecyclerView>(R.id.tariff_list) }
        waitFor { (cards()?.childCount ?: 0) > 0 }
        cards()!!.getChildAt(0).performClick()
    }

    /**
     * Reified so that the is check sees the requested dialog class at run time: a dialog of
     * another class under the MESSAGE tag keeps it waiting until waitFor fails after WAIT_SECONDS.
     */
    private inline fun <reified T : DialogFragment> awaitDialog(): T {
        waitFor { screen.childFragmentManager.findFragmentByTag("MESSAGE") is T }
        return screen.childFragmentManager.findFragmentByTag("MESSAGE") as T
    }

    /**
     * System properties outlive a single test in the JVM, so without this the failing address set
     * by the network tests would stay in force for whichever test runs next.
     */
    @After
    fun tearDown() {
        System.clearProperty("omegatv.server")
    }

    /**
     * The landscape 960x540 dp configuration is the layout the QR placement check below is made
     * against.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    fun unboundDeviceShowsItsQrLinkAndTakesItsSessionOnceThePhoneOpensIt() {
        // Taken before start so that the server is empty when the activity's first log-in arrives.
        val component = authComponent()
        start()
        chooseTariff()
        val dialog = awaitDialog<ActivationMessageFragment>()
        val qr = dialog.requireView().findViewById<View>(R.id.activation_qr)
        // A width above zero means the view has been laid out; before that its window rectangle
        // would be empty and the overlap check would prove nothing.
        waitFor { qr.visibility == View.VISIBLE && qr.width > 0 }
        val texts = dialog.requireView().texts()
        // AuthRoutes reports PROMO_DAYS minus the whole days since the device was first seen, so
        // on a first log-in the text reads 7.
        assertTrue(texts.any { it.contains("Promo days left: ${AuthRoutes.PROMO_DAYS}") })
        assertTrue(texts.containsAll(listOf("Watch promo", "Exit")))
        // The code stands beside the dialog, clear of its buttons.
        for (button in listOf(R.id.dialog_positive_button, R.id.dialog_negative_button)) {
            assertFalse(Rect.intersects(qr.rectInWindow(), dialog.requireView().findViewById<View>(button).rectInWindow()))
        }

        // The link held by the screen's own view model; its qr_code parameter is the code
        // AuthRoutes handed out for this device, and confirming it binds the device to PHONE's
        // account (true means it was bound).
        val link = ViewModelProvider(screen)[PhoneInputViewModel::class.java].qrUrl.value!!
        assertTrue(AuthRoutes.confirmQr(Uri.parse(link).getQueryParameter("qr_code")!!, PHONE))
        // Nothing is clicked here: the app must notice the binding by itself and finish.
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val session = component.sessionManager.currentSession!!
        // Zero for the account session, whereas the promo test expects 600 for the promo session.
        assertEquals(0, session.sessionTimeoutSeconds)
        assertTrue(session.contentHolder!!.playlistUrl.endsWith("/playlist/"))
        assertEquals(PHONE, component.sessionManager2.getSession()!!.phone)
        // The account's TV gets the account pages.
        assertTrue(component.authConfig.isOmegaB2c)

        // The auth store keeps the last answer, the binding and the identity the device logs in with.
        val dao = component.authDatabase.getAuthDao()
        // The three DAO reads run on an io thread while await keeps the main looper running; each
        // !! fails the test if that row was never stored.
        val stored = Single.fromCallable { Triple(dao.getApiAnswer()!!, dao.getDeviceBindInfo()!!, dao.getAuthInfo()!!) }
            .subscribeOn(Schedulers.io()).await()
        assertEquals(Authenticator.EVENT_LOGIN, stored.first.event)
        assertEquals("Omega TV", stored.first.company!!.name)
        // 1 is the company id that AuthRoutes puts in every session's message.
        assertEquals(1, stored.second.idCompany)
        // single() also asserts that AuthRoutes has seen exactly one device uniq since the reset.
        assertEquals(AuthRoutes.devices.keys.single(), stored.third.uniq)
    }

    /**
     * Window coordinates for the overlap check: a view at (100, 40) sized 200x50 gives Rect(100,
     * 40, 300, 90).
     */
    private fun View.rectInWindow() = IntArray(2).also(::getLocationInWindow).let { Rect(it[0], it[1], it[0] + width, it[1] + height) }

    /**
     * The device is bound before the activity starts, so no tariff is chosen: while the account is
     * suspended, AuthRoutes answers its log-in with error 402 and type "paused".
     */
    @Test
    fun suspendedAccountIsRefusedWithTheSuspensionAndExitCancels() {
        val component = authComponent()
        component.activate()
        AuthRoutes.setSuspended(PHONE, true)
        start()
        val dialog = awaitDialog<ActivationMessageFragment>()
        val texts = dialog.requireView().texts()
        // startsWith, because more text may follow the suspension message in the dialog.
        assertTrue(texts.any { it.startsWith(activity.getString(AuthStringResources.serviceSuspended)) })
        // The negative button is Exit; the test expects RESULT_CANCELED and no stored session.
        dialog.requireView().findViewById<View>(R.id.dialog_negative_button).performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(null, component.sessionManager.currentSession)
    }

    @Test
    fun watchingThePromoOffersTheStartTariffWhoseSubmitTakesThePromoSession() {
        val component = authComponent()
        start()
        chooseTariff()
        // The positive button is "Watch promo".
        awaitDialog<ActivationMessageFragment>().requireView().findViewById<View>(R.id.dialog_positive_button).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.auth_nav_host)!!
        // The start-tariff dialog is a child of the navigation host, not of the current screen, so
        // it is searched for there.
        waitFor { host.childFragmentManager.fragments.any { it is StartTariffDialogFragment } }
        val offer = host.childFragmentManager.fragments.first { it is StartTariffDialogFragment }.requireView()
        // The cheapest tariff on offer (Base: 4 channels, 1 device, free) for the promo's 7 days.
        assertEquals(listOf("4+", "4 channels in your tariff", "Up to 1 devices", "7 days free", "Then 0 UAH a month", "Start watching"),
            offer.texts())
        offer.findViewById<View>(R.id.btn_submit).performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // 600 seconds matches the promo_add_interval that AuthRoutes sends with a promo session.
        assertEquals(600, component.sessionManager.currentSession!!.sessionTimeoutSeconds)
        // A promo TV has no account pages.
        assertFalse(component.authConfig.isOmegaB2c)
    }

    @Test
    fun networkErrorCountsDownAMinuteThenTriesAgain() {
        authComponent()
        // The test expects connecting to this address to fail, so the first token check ends in a
        // network error; the server started by authComponent is not reached.
        System.setProperty("omegatv.server", "http://127.0.0.1:9/")
        start()
        val first = awaitDialog<MessageFragment>()
        val view = first.requireView()
        assertTrue(view.texts().contains(activity.getString(AuthStringResources.errorNetwork)))
        // idleFor moves the looper's clock 30 s with no real wait, so the minute's countdown
        // should read about 30; the range 29..31 allows for rounding of the tick either way.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(view.findViewById<android.widget.TextView>(R.id.dialog_timer_seconds).text.toString().toInt() in 29..31)
        // 61 s in all takes the countdown past its minute.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        // The countdown's end closes the dialog and checks the token again: it fails again, so a new one opens.
        waitFor { screen.childFragmentManager.findFragmentByTag("MESSAGE").let { it is MessageFragment && it !== first } }
        // The closed dialog's progress dots stop.
        val dots = view.findViewById<ViewGroup>(R.id.dialog_progressbar_block).getChildAt(0) as ProgressBarDots
        // Index of the first dot with a colour filter, or -1 when there is none; if the animation
        // were still running, the index would move within the 900 ms below.
        val lit = { dots.list.indexOfFirst { it.colorFilter != null } }
        val before = lit()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertEquals(before, lit())
    }

    /** The server is down at start and back on its port before the countdown ends: the answered reconnect dialog stays closed. */
    @Test
    fun serverBackBeforeTheCountdownEndsLeadsToTheQrLinkAfterTheTariffs() {
        authComponent()
        // Stopped so that the first log-in fails at the address set next.
        StubServer.stop()
        // Binding port 0 lets the system choose a free port; closing the socket at once leaves
        // that port free for StubServer.start(port) later.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("omegatv.server", "http://127.0.0.1:$port/")
        start()
        awaitDialog<MessageFragment>()
        StubServer.start(port)
        // 61 s ends the countdown; its retry now reaches the running server, so the tariffs
        // follow.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        chooseTariff()
        val dialog = awaitDialog<ActivationMessageFragment>()
        waitFor { dialog.requireView().findViewById<View>(R.id.activation_qr).visibility == View.VISIBLE }
    }

    @Test
    fun losingEveryNetworkIsEmittedAndTold() {
        authComponent()
        start()
        // Subscribed before the broadcast so that its emission is not missed; assertValue below
        // requires exactly one value, true.
        val emitted = activity.networkChangeReceiver.connectivitySubject.test()
        val connectivity = shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Clearing Wi-Fi, mobile and Ethernet leaves the shadow ConnectivityManager with no
        // network for the receiver to find.
        listOf(ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_ETHERNET)
            .forEach { connectivity.setNetworkInfo(it, null) }
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The CONNECTION dialog sits in the activity's own fragment manager, not under the current
        // screen.
        waitFor { activity.supportFragmentManager.findFragmentByTag("CONNECTION") != null }
        emitted.assertValue(true)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CONNECTION")!!.requireView().texts()
            .contains(activity.getString(AuthStringResources.errorNoConnection)))
    }
}
