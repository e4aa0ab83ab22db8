package com.lorranix.omegatv.auth

import com.google.gson.Gson
import com.lorranix.omegatv.auth.data.api.response.ApiAnswer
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
        val session = component.activate()
        // The account's tariff (base) serves one device: a second one is not bound by phone.
        assertFalse(component.phoneAuthMethod.bindDeviceByPhone("other-device", PHONE).await())
        assertTrue(component.phoneAuthMethod.bindDeviceByPhone(session.uniqDevice, PHONE).await())
    }

    @Test
    fun answerParsingPicksTheNestedValues() {
        val gson = Gson()
        val bare = gson.fromJson("""{"token":"top","uniq":"u1","success":{}}""", ApiAnswer::class.java)
        assertEquals("top", bare.token)
        assertNull(bare.uniq)
        assertEquals("u1", bare.toTVSession("u1").uniqDevice)

        val promo = gson.fromJson("""{"message":{"name":"Top"},"success":{"token":"t","message":{"name":"Own"},
            "trashed":{"type":"small","expired":3,"message":{"name":"Promo","phone":"1, 2","url":"u"}}}}""", ApiAnswer::class.java)
        assertTrue(promo.isPromo)
        val tv = promo.toTVSession("u2")
        assertEquals("Promo", tv.companyInfo!!.name)
        assertEquals(listOf("1", "2"), tv.companyInfo!!.phones.toList())
        assertEquals(TypePromo.SMALL, tv.promo!!.type)
        assertEquals(3, tv.promo!!.daysLeft)

        val refused = gson.fromJson("""{"error":403,"trashed":{"type":"no_promo"}}""", ApiAnswer::class.java)
        assertFalse(refused.isResponseSuccessful)
        assertEquals(TypeError.NO_PROMO, refused.typeError.type)
    }
}
