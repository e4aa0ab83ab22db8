/*
 * Two-way conversions: Quality to and from its ordinal, and Channel to and from JSON through a new
 * Gson for each call.
 */
package com.lorranix.ngtv.mediateka.data.model

import com.google.gson.Gson

class Converters {
    /**
     * Reordering Quality changes what stored ordinals mean, and an index outside values() throws.
     */
    fun to(qualityInt: Int): Quality {
        return Quality.values()[qualityInt]
    }

    fun from(quality: Quality): Int {
        return quality.ordinal
    }

    fun fromChannel(channel: Channel): String{
        return Gson().toJson(channel)
    }

    fun toChannel(channel: String): Channel{
        return Gson().fromJson(channel, Channel::class.java)
    }
}
