/*
 * Pairs an activation code string with the id of its customer.
 */
package com.lorranix.omegatvb2c.domain.model

data class DeviceActivationCode(
    val code: String,
    val customerId: Int
)
