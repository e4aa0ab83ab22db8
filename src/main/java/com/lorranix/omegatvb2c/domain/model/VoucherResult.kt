/*
 * Holds two Float amounts, balance and value, as an immutable data class.
 */
package com.lorranix.omegatvb2c.domain.model

data class VoucherResult(
    val balance: Float,
    val value: Float
)
