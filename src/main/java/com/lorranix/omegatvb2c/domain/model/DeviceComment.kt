/*
 * Holds a reply with a numeric code, a message and a response whose uniq and comment values can be
 * swapped, since the response property is mutable.
 */
package com.lorranix.omegatvb2c.domain.model

data class DeviceComment(
    val code: Int,
    val msg: String,
    var response: DeviceCommentResponse
)
