/*
 * Holds one balance change: the amount added, the balance before and after, and a timestamp
 * string.
 */
package com.lorranix.omegatvb2c.domain.model

data class MoneyTransactions(
        val sumAdd: Float,
        val sumBefore: Float,
        val sumAfter: Float,
        val dateTime: String
)
