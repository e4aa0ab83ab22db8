/*
 * A single shared ChannelItem instance built with ChannelItem's no-argument constructor.
 */
package com.lorranix.ngtv.data.models.channel

object ChannelProgress : ChannelItem()
