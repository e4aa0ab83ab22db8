/*
 * Gson fills tariffList from the JSON key "tariff_list", giving the tariff ids as integers.
 */
package com.lorranix.omegatvb2c.domain.model

import com.google.gson.annotations.SerializedName

data class ChannelTariffResponse(
    @SerializedName("tariff_list")
    val tariffList: List<Int>
)
