/*
 * Keeps a recommendation built from a MediatekaProgram: each constructor parameter defaults to a
 * field of that program, and the whole program is also stored as a Gson JSON string so getProgram
 * can rebuild it later. Any argument passed explicitly overrides its derived value.
 */
package com.lorranix.ngtv.data.models.channel

import com.google.gson.Gson
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram

/**
 * Defaults are computed from whichever mediatekaProgram is passed, or from a fresh
 * MediatekaProgram() when none is given.
 */
class RecommendedProgram(
    mediatekaProgram: MediatekaProgram = MediatekaProgram(),
    programId: Int = mediatekaProgram.programId,
    homescreenChannelId: Long? = 0,

    title: String? = mediatekaProgram.fullNameWithoutType,
    posterUri: String? = mediatekaProgram.poster,
    channelLogoUri: String? = mediatekaProgram.channel?.logo,
    startAtMs: Long? = mediatekaProgram.startAtMillis,
    stopAtMs: Long? = mediatekaProgram.stopAtMillis,
    mediatekaProgramStr: String? = Gson().toJson(mediatekaProgram)
){

    companion object {
        val RECOMMENDED_PROGRAM_KEY = "recommended_program"
    }

    var programId: Int = programId
    var homescreenChannelId: Long? = homescreenChannelId
    var title: String? = title
    var posterUri: String? = posterUri
    var channelLogoUri: String? = channelLogoUri
    var startAtMs: Long? = startAtMs
    var stopAtMs: Long? = stopAtMs
    var mediatekaProgramStr: String? = mediatekaProgramStr

    fun getProgram(): MediatekaProgram? {
        return try {
            val gson = Gson()
            // Any throwable while parsing, such as malformed JSON, gives null, and Gson also
            // returns null for a null string.
            gson.fromJson(mediatekaProgramStr, MediatekaProgram::class.java)
        } catch (ignore: Throwable) {
            null
        }
    }

}
