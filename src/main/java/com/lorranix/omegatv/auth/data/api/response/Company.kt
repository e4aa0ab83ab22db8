/*
 * Maps a company JSON object by its snake_case keys and derives an array of contact phones.
 */
package com.lorranix.omegatv.auth.data.api.response

import com.google.gson.annotations.SerializedName

class Company {

    @SerializedName("company_id")
    var companyId = 0

    @SerializedName("customer_token")
    var customerToken: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("new")
    var new: Boolean = true

    @SerializedName("b2c")
    var b2c: Boolean = true


    /**
     * Splits phone on exactly ", " and drops trailing empty pieces, so "1, 2, " gives [1, 2]; a
     * null phone gives null.
     */
    val contactPhones: Array<String>? get() {
        val phone = phone
        return if (phone == null) null else Regex(", ").split(phone)
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
    }

}
