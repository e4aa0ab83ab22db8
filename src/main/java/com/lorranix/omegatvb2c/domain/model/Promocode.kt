/*
 * Holds a promocode reply: a numeric code, a message and the nested response.
 */
package com.lorranix.omegatvb2c.domain.model

data class Promocode (
    val code: Int,
    val msg: String,
    val response: PromocodeResponse
)
