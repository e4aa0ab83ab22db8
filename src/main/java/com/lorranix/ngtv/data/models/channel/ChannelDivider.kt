package com.lorranix.ngtv.data.models.channel

/**
 * Stands between groups of a channel list; it plays nothing.
 */
object ChannelDivider : ChannelItem()
