/*
 * Playlist and EPG endpoints, with optional CDN hosts, carried as a Serializable value.
 */
package com.lorranix.omegatv.auth.domain.model

import java.io.Serializable

data class DataSource(
        val playlistToken: String,
        val playlistUrl: String,
        val epgUrl: String,
        val customCdn: String?,
        val timeshiftCdn: String?
) : Serializable
