/*
 * Records one subscription's order id, sum, day and a status flag.
 */
package com.lorranix.omegatvb2c.domain.model

data class Subscription(val orderId: Int, val sum: Float, val day: Int, val status: Boolean)
