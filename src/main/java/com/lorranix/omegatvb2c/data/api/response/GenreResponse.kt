package com.lorranix.omegatvb2c.data.api.response

import java.util.HashMap

import q6.c_2

/**
 * names is a HashMap, so its iteration order is unspecified.
 */
data class GenreResponse(
    @c_2("id") val id: Int,
    @c_2("name") val name: String,
    @c_2("names") val names: HashMap<String, String>,
    @c_2("priority") val priority: Int,
    @c_2("icon") val icons: IconSetResponse
)
