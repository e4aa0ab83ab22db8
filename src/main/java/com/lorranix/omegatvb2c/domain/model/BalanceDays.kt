/*
 * Holds a balance as a Float together with a whole count of days.
 */
package com.lorranix.omegatvb2c.domain.model

data class BalanceDays(val balance: Float,
                                val days: Int)
