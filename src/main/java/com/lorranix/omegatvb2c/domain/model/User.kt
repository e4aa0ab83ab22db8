/*
 * Holds one account's profile fields, contact lists, current tariff, bound devices, balance,
 * transactions and optional promotions. Its helpers derive answers from these fields alone. The
 * device-slot checks compare currentTariff.maxCountDevices with
 * currentTariff.currentCountBoundDevices, and the promotion checks treat a null promotion as none.
 */
package com.lorranix.omegatvb2c.domain.model

data class User(
    val accountId: Int = 0,
    val firstName: String = "",
    val lastName: String = "",
    val gender: Gender = Gender.MALE,
    val dateBirthday: String = "",

    val listPhones: List<String> = arrayListOf(),
    val listEmails: List<String> = arrayListOf(),

    val currentTariff: Tariff,
    val connectedDevices: List<Device> = arrayListOf(),
    val balance: Float = 0.0f,
    val transactions: List<MoneyTransactions>,
    val promotion: Promotion? = null,
    val paymentPromotion: PaymentPromotion? = null
) {
    /**
     * Gives the last nine characters of the first phone, so "123456789012" gives "456789012" and a
     * shorter phone comes back whole. It throws NoSuchElementException when listPhones is empty.
     */
    val userId: String
        get() = listPhones.first().takeLast(9)

    val isDeviceLimitExceeded: Boolean
        get() {
            // Exact complement of hasAvailableSlotForBindDevice. With max 3 and bound 3, the limit
            // counts as exceeded.
            return (currentTariff.maxCountDevices - currentTariff.currentCountBoundDevices) <= 0
        }

    /**
     * True only for a zero monthly price combined with a one-device limit, so a free tariff
     * allowing 2 devices returns false.
     */
    fun hasBaseTariff(): Boolean {
        return hasFreeTariff() && currentTariff.maxCountDevices == 1
    }

    fun hasFreeTariff(): Boolean {
        return currentTariff.pricePerMonth == 0f
    }

    fun isBoundDevice(uniq: String): Boolean {
        return connectedDevices.firstOrNull { it.uniq == uniq } != null
    }

    /**
     * A true firstPaymentOneHryvnia selects FirstMonthOneUAHPromotion, while a null
     * paymentPromotion or a false flag falls back to DummyPaymentPromotion. Both pass on
     * priceTariff, which is 129.0 unless given.
     */
    fun getPromotionPaymentType(priceTariff: Float = 129.0f): PaymentPromotionType {
        return if (paymentPromotion?.firstPaymentOneHryvnia == true) {
            PaymentPromotionType.FirstMonthOneUAHPromotion(true, priceTariff)
        } else {
            PaymentPromotionType.DummyPaymentPromotion(priceTariff)
        }
    }

    fun hasPaymentPromotionOneHryvnia(): Boolean {
        return paymentPromotion?.firstPaymentOneHryvnia ?: false
    }

    fun hasAvailableSlotForBindDevice(): Boolean {
        // With max 3 and bound 2, one slot remains and this returns true.
        return currentTariff.maxCountDevices - currentTariff.currentCountBoundDevices >= 1
    }

    fun hasPromotionTariff(): Boolean {
        // Only a non-null promotion whose type is exactly "gift_tariff" counts.
        return if (promotion != null) promotion.type == "gift_tariff" else {
            false
        }
    }
}
