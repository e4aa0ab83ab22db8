/*
 * Checks domain rules on plain model objects and the parsing of a channels response with Gson,
 * with no server involved. The tariff-card test reads its styles and texts from the app's
 * resources through the Robolectric application.
 */
package com.lorranix.omegatvb2c.domain.model

import com.google.gson.Gson
import com.lorranix.omegatvb2c.data.api.response.ChannelsTariffResponse
import com.lorranix.omegatvb2c.data.api.response.toListChannel
import com.lorranix.omegatvb2c.data.api.response.toListChannelMax
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModelRulesTest {

    /**
     * Builds a tariff named T<id> whose day price is month / 30 and whose last two arguments are
     * max and bound; the two zeros are the same in every case here.
     */
    private fun tariff(id: Int, month: Float, max: Int, bound: Int) = Tariff(id, "T$id", month, month / 30, 0, 0, max, bound)

    @Test
    fun userRules() {
        val free = User(currentTariff = tariff(2, 0f, 1, 1), transactions = emptyList(), listPhones = listOf("380501234567"))
        assertEquals("501234567", free.userId)
        assertTrue(free.hasBaseTariff())
        // With max 1 and bound 1, a limit that is already met counts as exceeded and leaves no
        // free slot.
        assertTrue(free.isDeviceLimitExceeded)
        assertFalse(free.hasAvailableSlotForBindDevice())

        // Max 3 with 1 device bound leaves a slot, and a month price of 199 is not the base
        // tariff.
        val paid = free.copy(currentTariff = tariff(1, 199f, 3, 1), promotion = Promotion(Promotion.PROMO_TARIFF, 5, 7))
        assertFalse(paid.hasBaseTariff())
        assertTrue(paid.hasAvailableSlotForBindDevice())
        assertTrue(paid.hasPromotionTariff())
        // A promotion of 7 days at day 5 leaves 2.
        assertEquals(2, paid.promotion!!.getDaysLeft())
    }

    @Test
    fun tariffCardsTakeTheirStyleFromResources() {
        val cards = TariffUtils.create(listOf(tariff(2, 0f, 1, 0), tariff(8, 299f, 5, 0), tariff(5, 99f, 2, 0)),
            RuntimeEnvironment.getApplication())
        // The cards keep the input order, not the order of their prices.
        assertEquals(listOf(2, 8, 5), cards.map { it.id })
        assertTrue(cards[0].whiteTextStyle)
        assertEquals("The essential channels", cards[0].additionalInfo)
        // Tariff 5 gets neither the white style nor extra info, unlike tariff 2.
        assertFalse(cards[2].whiteTextStyle)
        assertNull(cards[2].additionalInfo)
    }

    @Test
    fun channelsOfTheBiggestTariffInListOrder() {
        val json = """{"tariffs":[{"id":2,"channels":[3]},{"id":1,"channels":[3,1]},{"id":8,"channels":[1,2]}],
            "channels":[{"id":1,"name":"One","names":{},"logo":"l1","keycode":7,"type":"tv","aspect_ratio":"16:9","genre_id":1,"storage_time":60},
                        {"id":2,"name":"Two","names":{},"logo":"l2","keycode":8,"type":"tv","aspect_ratio":"16:9","genre_id":1,"storage_time":60},
                        {"id":3,"name":"Three","names":{},"logo":"l3","keycode":9,"type":"tv","aspect_ratio":"16:9","genre_id":1,"storage_time":60}],
            "genres":[{"id":1,"name":"News","names":{},"priority":0,"icon":{"sd":"sd.png","uhd":"uhd.png"}}]}"""
        val response = Gson().fromJson(json, ChannelsTariffResponse::class.java)
        val channels = response.toListChannel()
        // Ids 1 and 3 are tariff 1's channels [3, 1], given in the order of the channels array.
        assertEquals(listOf(1, 3), channels.map { it.id })
        assertEquals(channels, response.toListChannelMax())
        // The numeric keycode 7 comes out as the string "7".
        assertEquals("7", channels[0].keycode)
        assertEquals("sd.png", channels[0].genre.iconUrl)
        // With a tariff id, only that tariff's channels are returned: tariff 2 has just channel 3.
        assertEquals(listOf(3), response.toListChannel(2).map { it.id })
    }
}
