/*
 * Holds one channel's programme guide: the programs mapped from JSON under "list", the channel id
 * and a timeshift string that only the class itself or reflective deserialization can set. Lookup
 * of the current program scans the list against the clock. Merging appends another guide's
 * programs for the same channel.
 */
package com.lorranix.ngtv.data.models.epg

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import logging.TagLogger

class Epg(
    programs: List<Program> = mutableListOf(),
    @Expose @SerializedName("channel_id") var channelId: Int = 0
) {

    @Expose @SerializedName("list") var programsList: ArrayList<Program> = ArrayList(programs)
    @Expose @SerializedName("timeshift") var timeshift: String? = null
        private set

    private fun simpleSearch(): Int {
        val size =
            programsList.size


        for (i in 0 until size) {
            if (programsList[i].isCurrent()) {
                return i
            }
        }
        return -1
    }

    /**
     * Returns the first program whose start and stop seconds contain the current time, checked
     * inclusively at both ends, or null if none do.
     */
    private fun tunedSimpleSearch(): Program? {
        val currentTime = System.currentTimeMillis() / 1000
        programsList.forEach { program ->
            if (currentTime >= program.startAt && currentTime <= program.stopAt) return program
        }
        return null
    }

    fun getCurrentProgram(): Program? {
        return tunedSimpleSearch()
    }

    fun merge(epg: Epg) {
        val logger = TagLogger("Epg")
        val beforeSize = programsList.size

        // Programs from another channel are ignored. A new list is built, so earlier references to
        // the old list are not changed, and duplicates are kept. For example, 3 programs merged
        // with 2 gives 5, and a mismatched channel leaves 3.
        if (this.channelId == epg.channelId) {
            programsList = ArrayList<Program>().apply {
                addAll(programsList)
                addAll(
                    epg.programsList
                )
            }
        }

        logger.log("merge [ beforeSize = $beforeSize after = ${programsList.size} ] ")

    }

    override fun toString(): String {
        return "Epg{" +
                "channelId=" + channelId +
                ", programsList=" + programsList +
                ", timeshift='" + timeshift + '\''.toString() +
                '}'.toString()
    }
}
