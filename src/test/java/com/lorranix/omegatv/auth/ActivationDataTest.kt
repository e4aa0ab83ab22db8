/*
 * Checks how the auth module reads server data. One test checks device binding through an
 * activated account on the stub server. The other parses answers with Gson into ApiAnswer and
 * related types and checks which nested fields end up in a TV session, a promo, an error type and
 * a company. Company is also written and read back through its own type adapter, and a QR check
 * answer is checked too.
 */
package com.lorranix.omegatv.auth

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lorranix.omegatv.auth.data.api.response.ApiAnswer
import com.lorranix.omegatv.auth.data.api.response.Company
import com.lorranix.omegatv.auth.data.api.response.CompanyAdapter
import com.lorranix.omegatv.auth.data.api.response.ResponseQrCheckUrl
import com.lorranix.omegatv.auth.data.api.response.TypeError
import com.lorranix.omegatv.auth.data.api.response.toTVSession
import com.lorranix.omegatv.auth.domain.model.TypePromo
import com.lorranix.omegatvb2c.PHONE
import com.lorranix.omegatvb2c.activate
import com.lorranix.omegatvb2c.authComponent
import testsupport.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivationDataTest {

    @Test
    fun theBaseTariffBindsNoSecondDeviceByPhone() {
        val component = authComponent()
        // activate gives the session of this device, whose uniqDevice is the id already bound to
        // the account.
        val session = component.activate()
        // The account's tariff (base) serves one device: a second one is not bound by phone.
        assertFalse(component.phoneAuthMethod.bindDeviceByPhone("other-device", PHONE).await())
        // The device already bound to the account is accepted again.
        assertTrue(component.phoneAuthMethod.bindDeviceByPhone(session.uniqDevice, PHONE).await())
    }

    @Test
    fun answerParsingPicksTheNestedValues() {
        val gson = Gson()
        // The top-level token is read but the top-level uniq is not; the session's device id comes
        // from the argument of toTVSession.
        val bare = gson.fromJson("""{"token":"top","uniq":"u1","success":{}}""", ApiAnswer::class.java)
        assertEquals("top", bare.token)
        assertNull(bare.uniq)
        assertEquals("u1", bare.toTVSession("u1").uniqDevice)

        val promo = gson.fromJson("""{"message":{"name":"Top"},"success":{"token":"t","message":{"name":"Own"},
            "trashed":{"type":"small","expired":3,"message":{"name":"Promo","phone":"1, 2","url":"u"}}}}""", ApiAnswer::class.java)
        // The company comes from the message under trashed, not from the top-level or success
        // messages. Its phones "1, 2" are split and trimmed to "1" and "2", and expired 3 becomes
        // daysLeft.
        assertTrue(promo.isPromo)
        val tv = promo.toTVSession("u2")
        assertEquals("Promo", tv.companyInfo!!.name)
        assertEquals(listOf("1", "2"), tv.companyInfo!!.phones.toList())
        assertEquals(TypePromo.SMALL, tv.promo!!.type)
        assertEquals(3, tv.promo!!.daysLeft)

        // An error code with trashed type no_promo reads as unsuccessful with the NO_PROMO error
        // type.
        val refused = gson.fromJson("""{"error":403,"trashed":{"type":"no_promo"}}""", ApiAnswer::class.java)
        assertFalse(refused.isResponseSuccessful)
        assertEquals(TypeError.NO_PROMO, refused.typeError.type)

        // A company without a phone goes through its adapter and back whole.
        val companies = GsonBuilder().registerTypeAdapter(Company::class.java, CompanyAdapter()).create()
        val company = Company().apply { companyId = 7; customerToken = "c7"; name = "Omega TV"; b2c = false }
        val back = companies.fromJson(companies.toJson(company), Company::class.java)
        // The null phone and the false b2c flag both survive the round trip.
        assertEquals(listOf(7, "c7", "Omega TV", null, false), listOf(back.companyId, back.customerToken, back.name, back.phone, back.b2c))

        // A QR link refused with a null result reads as an error with its empty-link code.
        val noLink = gson.fromJson("""{"status":"error","code":500,"message":"busy","result":null}""", ResponseQrCheckUrl::class.java)
        assertTrue(noLink.isError)
        // The code is -1, not the 500 from the answer, because the result is null.
        assertEquals(-1, noLink.serverCheckQrException().code)
    }
}
