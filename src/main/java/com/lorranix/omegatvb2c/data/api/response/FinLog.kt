/*
 * Gson maps one financial log entry onto FinLog, binding each field to the JSON key in its
 * SerializedName annotation.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Amounts and datetime stay plain strings; tariff and payment-method names each come as a base key
 * plus _ua and _ru variants.
 */
data class FinLog(
    @SerializedName("sum_add")
    val sumAdd: String,
    @SerializedName("sum_before")
    val sumBefore: String,
    @SerializedName("sum_after")
    val sumAfter: String,
    @SerializedName("tarif_name")
    val tarifName: String,
    @SerializedName("tarif_name_ua")
    val tarifNameUA: String,
    @SerializedName("tarif_name_ru")
    val tarifNameRU: String,
    @SerializedName("pay_method")
    val payMethod: String,
    @SerializedName("pay_method_ua")
    val payMethodUA: String,
    @SerializedName("pay_method_ru")
    val payMethodRU: String,
    @SerializedName("datetime")
    val dateTime: String
)
