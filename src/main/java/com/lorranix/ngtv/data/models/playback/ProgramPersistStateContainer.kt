/*
 * Pairs an optional playback state with an optional pause flag, both defaulting to null.
 */
package com.lorranix.ngtv.data.models.playback

data class ProgramPersistStateContainer(
    val persistState: PlaybackPersistState? = null,
    val pause: Boolean? = null
)
