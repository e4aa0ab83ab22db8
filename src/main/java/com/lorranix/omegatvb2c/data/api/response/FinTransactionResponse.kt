package com.lorranix.omegatvb2c.data.api.response

import q6.c_2

/**
 * Unlike FinLog, the amounts here are Float rather than String.
 */
data class FinTransactionResponse(
    @c_2("sum_add") val addSum: Float,
    @c_2("sum_before") val beforeSum: Float,
    @c_2("after_before") val afterSum: Float,
    @c_2("datetime") val datetimeString: String
)
