package domain

/**
 * Where the channels come from.
 */
interface ChannelSource
