/*
 * Converts a FinTransactionResponse into MoneyTransactions field for field, and JvmName sets the
 * Java class name that holds this function.
 */
@file:JvmName("MoneyTransactionsKt")

package com.lorranix.omegatvb2c.domain.model

import com.lorranix.omegatvb2c.data.api.response.FinTransactionResponse

fun FinTransactionResponse.toMoneyTransaction() = MoneyTransactions(
    sumAdd = addSum,
    sumAfter = afterSum,
    sumBefore = beforeSum,
    dateTime = datetimeString
)
