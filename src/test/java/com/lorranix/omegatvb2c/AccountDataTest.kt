/*
 * Checks the account and billing data that the app's use cases and repositories read through the
 * B2C API once activate has bound the device to PHONE's account. Where a case needs it, the test
 * changes AuthRoutes' in-memory state directly: a balance, a tariff or an expired token.
 */
package com.lorranix.omegatvb2c

import com.google.gson.Gson
import com.lorranix.omegatvb2c.data.api.response.PromotionResponse
import com.lorranix.omegatvb2c.data.api.response.error.ServerInternalError
import com.lorranix.omegatvb2c.domain.model.Tariff
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.AppStorage
import stub.server.AuthRoutes
import testsupport.await

@RunWith(RobolectricTestRunner::class)
class AccountDataTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a server that authComponent has
     * just emptied.
     */
    private val component = authComponent()

    @Test
    fun profileTariffsAndATokenRenewedOnce() {
        component.activate()
        val user = component.getUserInfoUseCaseProvider.get().getUserInfo().await()
        // 380501234567 keeps its last nine digits: "501234567".
        assertEquals(PHONE.toString().takeLast(9), user.userId)
        assertTrue(user.hasBaseTariff())
        assertEquals("Base", Gson().fromJson(component.appStorage.getString(AppStorage.KEY_TARIFF), Tariff::class.java).name)

        val tariffs = component.getAvailableTariffsUseCaseProvider.get().execute().await()
        // Only tariff 2 is current: the free Base tariff that new accounts start on.
        assertEquals(listOf(2), tariffs.filter { it.isCurrent }.map { it.id })
        assertEquals(tariffs.size, component.tariffRepository.getPriceTariffs().await().size)
        // A new account on the free tariff is on its first day of the gift-tariff promotion.
        assertEquals(PromotionResponse("gift_tariff", 0, AuthRoutes.PROMO_DAYS), component.tariffRepository.getPromoActionInfo().await().response)
        val premium = tariffs.first { it.id == 8 }
        val noMoney = runCatching { component.changeTariffUseCaseProvider.get().changeTariff(premium).await() }
        // From Base (0) to Premium (299) the difference of 299 exceeds the empty balance, so
        // AuthRoutes answers 4051 and the Single fails with ServerInternalError.
        assertEquals(4051, (noMoney.exceptionOrNull() as ServerInternalError).statusCode)
        // From Maximum the change costs the difference, though the balance is short of Premium's month.
        val account = AuthRoutes.accounts.getValue(PHONE).apply { tariffId = 1; balance = 150f }
        // The charge is 299 - 199 = 100; since 100 ≤ 150 the change goes through, and 150 - 100
        // leaves 50.
        assertEquals(100, component.changeTariffUseCaseProvider.get().changeTariff(premium).await())
        assertEquals(8 to 50f, account.tariffId to account.balance)

        // A token the server stopped taking is renewed once and the request repeated.
        val token = component.sessionManager2.getSession()!!.token
        // AuthRoutes now answers 401 to the old token; the repository is expected to renew it
        // through auth/refresh, get a new billing token and repeat the call.
        AuthRoutes.expireToken(PHONE)
        assertEquals(PHONE.toString(), component.profileRepository.getUserInfo().await().listPhones.first())
        assertNotEquals(token, component.sessionManager2.getSession()!!.token)
    }

    @Test
    fun devicesOfTheAccountACommentAndAnActivationCode() {
        val session = component.activate()
        val connected = component.connectedDevicesUseCaseProvider.get().getConnectedDevices().await()
        assertEquals(listOf(session.uniqDevice), connected.devices.map { it.uniq })
        // One bound device out of the single device Base allows.
        assertEquals(1, connected.current)
        assertEquals(1, connected.maxCount)

        val device = connected.devices.first()
        assertEquals("TV room", component.deviceCommentUseCaseProvider.get().addComment(device, "TV room").await().response.comment)
        // The code is the first six digits that AuthRoutes finds in a hash of the customer token.
        assertEquals(6, component.activationCodeUseCaseProvider.get().getActivationCode().await().code.length)
    }
}
