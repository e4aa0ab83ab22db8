package com.lorranix.omegatvb2c.data.api.response

import q6.c_2

/**
 * Only the sd and uhd variants are mapped here.
 */
data class IconSetResponse(
    @c_2("sd") val sd: String,
    @c_2("uhd") val uhd: String
)
