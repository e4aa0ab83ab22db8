/*
 * Serializes one state, or an Int-keyed map of states, to JSON that the companion's parsers read
 * back.
 */
package com.lorranix.ngtv.data.models.playback

import com.google.gson.Gson

fun PlaybackPersistState.toPersisted(): String =
    Gson().toJson(this)

fun Map<Int, PlaybackPersistState>.toPersisted(): String =
    Gson().toJson(this)
