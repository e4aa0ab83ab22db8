/*
 * Runs the account screens of the auth activity against the stub server and reads what the
 * navigation host's current page shows. One test puts the account over its device limit: it
 * unbinds this TV, binds another over plain HTTP, then checks that the device list appears and
 * that its unbind button clears the other device on the server. The other test checks the tariff
 * cards a new device is shown first.
 */
package com.lorranix.omegatv.auth.ui

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.omegatv.auth.ui.b2c.devicemanager.DeviceManagerFragment
import com.lorranix.omegatv.auth.ui.b2c.welcome.WelcomePageFragment
import com.lorranix.omegatvb2c.PHONE
import com.lorranix.omegatvb2c.activate
import com.lorranix.omegatvb2c.authComponent
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.AuthRoutes
import stub.server.StubServer
import testsupport.waitFor
import ua.timomega.tv.R

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    /**
     * Builds the auth activity and returns its navigation host, whose primary fragment is the page
     * on show.
     */
    private fun start(): NavHostFragment {
        val activity = Robolectric.buildActivity(AuthOmegaTvActivity::class.java).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.auth_nav_host) as NavHostFragment
    }

    /**
     * Waits until every adapter item is laid out as a child, then gives each row's texts in order;
     * a list that never fills makes waitFor time out.
     */
    private fun RecyclerView.rows(): List<List<String>> {
        waitFor { adapter!!.itemCount > 0 && childCount == adapter!!.itemCount }
        return (0 until childCount).map { getChildAt(it).texts() }
    }

    /** A TV the account's phone bound before this one: it logs in once and opens its QR link. */
    private fun bindOtherDevice(uniq: String) {
        val client = OkHttpClient()
        // Fetches the body of a GET as text; the !! throws when the response has no body.
        fun get(path: String) = client.newCall(Request.Builder().url(StubServer.url + path).build()).execute().body!!.string()
        client.newCall(Request.Builder().url(StubServer.url + "auth/login")
            .post(okhttp3.FormBody.Builder().add("uniq", uniq).add("model", "Living room TV").build()).build()).execute().close()
        // Takes the value of "qr_code" from the JSON text; for example "qr_code":"abc" gives abc,
        // and the !! throws when the key is missing.
        val code = Regex("\"qr_code\":\"([^\"]+)\"").find(get("auth/qr/link?uniq=$uniq"))!!.groupValues[1]
        AuthRoutes.confirmQr(code, PHONE)
    }

    @Test
    fun aDeviceOverTheAccountsLimitIsShownItsDevicesAndUnbindsOneOnTheServer() {
        val component = authComponent()
        val uniq = component.activate().uniqDevice
        // The account unbinds this TV elsewhere and binds another in its place: the free tariff has no room left.
        AuthRoutes.devices.getValue(uniq).phone = null
        bindOtherDevice("living-room")
        val host = start()
        waitFor { host.childFragmentManager.primaryNavigationFragment is DeviceManagerFragment }
        val page = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val list = page.findViewById<RecyclerView>(R.id.device_list)
        // The first text of each row is the bound device's model.
        assertEquals(listOf("Living room TV"), list.rows().map { it.first() })
        // On failure the assertion message lists every text on the page.
        assertTrue(page.texts().toString(), page.texts().contains(page.context.getString(AuthStringResources.deviceLimitTitle)))

        list.getChildAt(0).findViewById<View>(R.id.btn_unbind_device).performClick()
        // The unbind is checked on the server's record, which changes asynchronously.
        waitFor { AuthRoutes.devices.getValue("living-room").phone == null }
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    fun aNewDeviceIsFirstShownTheThreeTariffsOnOfferByMonthlyPrice() {
        authComponent()
        val host = start()
        waitFor { host.childFragmentManager.primaryNavigationFragment is WelcomePageFragment }
        val cards = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.tariff_list)
        // The Sport tariff (id 5) is not offered; the others go from the free one up.
        assertEquals(listOf("Base", "Maximum", "Premium"), cards.rows().map { it.first() })
        // The first card's texts in order: name, channel count, HD count and monthly price.
        assertEquals(listOf("Base", "4 channels", "1 HD", "0"), cards.rows().first())
    }
}
