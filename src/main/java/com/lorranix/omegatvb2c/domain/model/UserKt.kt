/*
 * Converts API response objects into domain models. toUser reads personal data, tariff, balance,
 * financial logs, devices and optional promotions from a UserInfoResponse and passes each through
 * its own mapper to build a User. toDeviceList merges devices and playlist entries into one list.
 * Null promotion responses stay null in the result.
 */
@file:JvmName("UserKt")

package com.lorranix.omegatvb2c.domain.model

import com.lorranix.omegatvb2c.data.api.response.PromotionPaymentResponse
import com.lorranix.omegatvb2c.data.api.response.PromotionResponse
import com.lorranix.omegatvb2c.data.api.response.UserInfoResponse
import com.lorranix.omegatvb2c.data.api.response.toDevice

fun PromotionPaymentResponse.toPaymentPromotion() = PaymentPromotion(
    firstPaymentOneHryvnia = firstPaymentOneHryvnia
)

fun PromotionResponse.toPromotion() = Promotion(
    type,
    day,
    durationAtDay
)

fun UserInfoResponse.toUser(): User {
    val firstName = personalData.firstName
    val lastName = personalData.lastName
    // A code of 0 maps to MALE, and any other value, such as 1 or 2, maps to FEMALE.
    val gender = if (personalData.gender == 0) Gender.MALE else Gender.FEMALE
    val birthday = personalData.birthday
    val phones = personalData.phones.map { it.phone.toString() }
    val emails = personalData.emails.map { it.email }

    val currentTariff = tariffInfoResponse.toTariff()
    val balance = balance

    val transactions = finLogs.map { it.toMoneyTransaction() }

    val devices = this.toDeviceList()

    val promotion = promotion?.toPromotion()
    val paymentPromotion = promotionPayment?.toPaymentPromotion()

    // accountId is not passed, so it keeps its default of 0.
    return User(
        firstName = firstName,
        lastName = lastName,
        gender = gender,
        dateBirthday = birthday,
        listPhones = phones,
        listEmails = emails,
        currentTariff = currentTariff,
        balance = balance,
        transactions = transactions,
        connectedDevices = devices,
        promotion = promotion,
        paymentPromotion = paymentPromotion
    )
}

fun UserInfoResponse.toDeviceList(): List<Device> {
    val devices = mutableListOf<Device>()
    // Regular devices go in before playlist entries, and no deduplication is done.
    devices.addAll(this.devices.map { it.toDevice() })
    devices.addAll(this.playlist.map { it.toDevice() })
    return devices
}
