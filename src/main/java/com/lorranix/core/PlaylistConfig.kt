/*
 * Holds playlist and EPG endpoints and builds channel JSON URLs from epgBaseUrl and playlistToken.
 */
package com.lorranix.core

class PlaylistConfig(
    private val sourceType: SourceType,
    val playlistUrl: String,
    val epgBaseUrl: String,
    val playlistToken: String,
    private val customCdn: String,
    val timeshiftCdn: String,
    val kinozalUrl: String?
) {
    /**
     * Plain concatenation with no separator added, so epgBaseUrl must end with one: base "a/" and
     * token "t" give "a/t/channels.json".
     */
    val channelsUrl
        get() = "$epgBaseUrl$playlistToken/channels.json"

    /**
     * Adds the channel id as an extra segment: channel 5 gives "a/t/5/channel.json".
     */
    fun getChannelUrl(channelId: Int) =
        "$epgBaseUrl$playlistToken/$channelId/channel.json"
}
