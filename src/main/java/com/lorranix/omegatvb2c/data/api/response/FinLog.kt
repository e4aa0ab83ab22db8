package com.lorranix.omegatvb2c.data.api.response

import q6.c_2

/**
 * Every field is a String, including the amounts and the timestamp; nothing here parses them.
 */
data class FinLog(
    @c_2("sum_add")
    val sumAdd: String,
    @c_2("sum_before")
    val sumBefore: String,
    @c_2("sum_after")
    val sumAfter: String,
    @c_2("tarif_name")
    val tarifName: String,
    @c_2("tarif_name_ua")
    val tarifNameUA: String,
    @c_2("tarif_name_ru")
    val tarifNameRU: String,
    @c_2("pay_method")
    val payMethod: String,
    @c_2("pay_method_ua")
    val payMethodUA: String,
    @c_2("pay_method_ru")
    val payMethodRU: String,
    @c_2("datetime")
    val dateTime: String
)
