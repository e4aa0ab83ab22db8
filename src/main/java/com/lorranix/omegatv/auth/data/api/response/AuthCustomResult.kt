/*
 * Wraps a single non-null result string as an immutable data class.
 */
package com.lorranix.omegatv.auth.data.api.response

@Suppress("PropertyName")
data class AuthCustomResult(
    val result: String
)
