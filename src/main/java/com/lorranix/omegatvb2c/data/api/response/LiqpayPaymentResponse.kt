/*
 * Extension functions turn subscription responses into domain Subscription objects, copying
 * orderId, sum, day and status as they are.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.lorranix.omegatvb2c.domain.model.Subscription

fun SubscriptionListResponse.toSubscriptions(): List<Subscription> {
    return subscribes.map {
        Subscription(it.orderId, it.sum, it.day, it.status)
    }
}

fun SubscriptionResponse.toSubscription(): Subscription {
    return Subscription(
        orderId = orderId,
        sum = sum,
        day = day,
        status = status
    )
}

/**
 * Gives an empty list when isExistSubscription is false, otherwise exactly two entries: liqpay
 * first, then platon.
 */
fun StatusSubscriptionResponse.toSubscriptions(): List<Subscription> {
    if (!isExistSubscription)
        return listOf()

    return listOf(liqpaySubscription, platonSubscription).map { it.toSubscription() }
}
