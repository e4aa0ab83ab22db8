/*
 * Pairs a uniq string with a comment; both are required and immutable.
 */
package com.lorranix.omegatvb2c.domain.model

data class DeviceCommentResponse(
    val uniq: String,
    val comment: String
)
