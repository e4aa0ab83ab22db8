package domain

/**
 * The settings of the channels.
 */
interface ChannelSettings
