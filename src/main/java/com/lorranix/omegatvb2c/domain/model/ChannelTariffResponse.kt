package com.lorranix.omegatvb2c.domain.model

import q6.c_2

data class ChannelTariffResponse(
    @c_2("tariff_list")
    val tariffList: List<Int>
)
