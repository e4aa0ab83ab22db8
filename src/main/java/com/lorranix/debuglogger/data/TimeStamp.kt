/*
 * Room row holding a send time. fromMillis(null) uses the current clock, and id defaults to 0.
 */
package com.lorranix.debuglogger.data

import androidx.room.Entity

@Entity(primaryKeys = ["id"])
data class TimeStamp(val time: Long = System.currentTimeMillis(), val id: Long = 0) {
    companion object {

        fun fromMillis(time: Long?) : TimeStamp {
            return time?.let { TimeStamp(time) } ?: TimeStamp()
        }
    }

}
