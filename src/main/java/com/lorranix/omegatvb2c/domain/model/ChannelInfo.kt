/*
 * Describes one channel: its names, logo, codes, genre and flags, with numeric fields used as 0/1
 * style values and hd optional.
 */
package com.lorranix.omegatvb2c.domain.model

data class ChannelInfo(
    val id: Int,
    val name: String,
    val names: HashMap<String, String>,
    val logoUrl: String,
    val keycode: String,
    val type: String,
    val aspect: String,
    val timeshift: Int,
    val adultOnly: Int,
    val isActive: Int,
    val genre: Genre,
    val hd: Int?,
    val storageTime: Long
)
