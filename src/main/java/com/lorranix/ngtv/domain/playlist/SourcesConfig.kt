package com.lorranix.ngtv.domain.playlist

/**
 * What the playlist download does besides loading the list: store it for the home screen, add the
 * tariff's channels, keep the channels that carry a key code.
 */
class SourcesConfig(
    private val recommendEnabled: Boolean = false,
    private val tariffEnabled: Boolean = false,
    private val defaultChannelsEnabled: Boolean = true
) {
    fun isRecommendEnabled(): Boolean = recommendEnabled

    fun isTariffEnabled(): Boolean = tariffEnabled

    fun isDefaultChannelsEnabled(): Boolean = defaultChannelsEnabled
}
