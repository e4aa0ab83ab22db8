package com.lorranix.omegatv.auth.domain.model

/**
 * Only customCdn and timeshiftCdn may be null.
 */
data class DataSource(
        val playlistToken: String,
        val playlistUrl: String,
        val epgUrl: String,
        val customCdn: String?,
        val timeshiftCdn: String?
)
