/*
 * Keeps just the ids that identify a program (program, season list, season and channel) and
 * converts them to and from JSON strings. The secondary constructor copies these ids from a
 * MediatekaProgram. Equality compares the same four ids against any MediatekaProgram.
 */
package com.lorranix.ngtv.mediateka.data.model

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder

open class ProgramRoot(): MediatekaProgram() {
    constructor(program: MediatekaProgram): this() {
        this.programId = program.programId
        this.seasonListId = program.seasonListId
        this.seasonId = program.seasonId
        this.channelId = program.channel?.id
    }

    /**
     * Any parse failure, including malformed JSON, returns the NULL object instead of throwing.
     */
    fun fromStr(rootString: String): ProgramRoot = try {
        Gson().fromJson<ProgramRoot>(rootString, ProgramRoot::class.java)
    } catch (e: Throwable) {
        NULL
    }

    // Only the fields that identify the program are serialized
    fun toStr(root: ProgramRoot): String {
        return GsonBuilder()
            .addSerializationExclusionStrategy(object : ExclusionStrategy {
                // Fields are matched by name alone, so a field with one of these names is kept
                // whichever class declares it.
                val takeFieldList = listOf("seasonListId", "seasonId", "programId", "channelId")

                override fun shouldSkipField(fieldAttributes: FieldAttributes): Boolean {
                    return !takeFieldList.contains(fieldAttributes.name)
                }

                override fun shouldSkipClass(aClass: Class<*>): Boolean {
                    return false
                }
            }).create().toJson(root)
    }

    object NULL: ProgramRoot()

    override fun equals(other: Any?): Boolean {
        /**
         * Accepts any MediatekaProgram, comparing channelId with the other's channelId, so a root
         * equals the program it was built from.
         */
        if (other !is MediatekaProgram) return false
        if (this.seasonListId != other.seasonListId) return false
        if (this.seasonId != other.seasonId) return false
        if (this.programId != other.programId) return false
        if (this.channelId != other.channelId) return false

        return true
    }

    /**
     * channelId is left out, which still keeps equal roots hashing alike because equals compares
     * the other three ids as well.
     */
    override fun hashCode(): Int {
        var result = programId
        result = 31 * result + seasonListId
        result = 31 * result + seasonId
        return result
    }

    override fun toString(): String {
        return this::class.java.simpleName+"(programId="+programId+", seasonId="+seasonId+", seasonListId="+seasonListId+", channelId="+channelId+")"
    }

}
