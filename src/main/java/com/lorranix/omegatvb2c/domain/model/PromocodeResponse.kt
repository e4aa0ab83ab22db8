/*
 * Carries balance and value as strings; onehrn is mutable and defaults to false.
 */
package com.lorranix.omegatvb2c.domain.model

data class PromocodeResponse (
    val balance: String,
    val value: String,
    var onehrn: Boolean = false
)
