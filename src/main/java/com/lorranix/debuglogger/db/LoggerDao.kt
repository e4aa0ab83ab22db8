/*
 * Room queries over the LogEvent and TimeStamp tables for inserting events, recording send times,
 * reading or deleting events by time window, and trimming the oldest events. BETWEEN makes both
 * time bounds inclusive.
 */
package com.lorranix.debuglogger.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorranix.debuglogger.data.LogEvent
import com.lorranix.debuglogger.data.TimeStamp

@Dao
interface LoggerDao {

    @Insert
    fun insert(event: LogEvent)

    /**
     * When callers leave id at 0, REPLACE overwrites that same row, so the table keeps a single
     * send time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateTimeStamp(timeStamp: TimeStamp)

    @Query("SELECT * FROM LogEvent WHERE timeStampMs BETWEEN :startTime AND :endTime ORDER BY timeStampMs")
    fun getEventsByTimeInterval(startTime: Long, endTime: Long): List<LogEvent>

    @Query("DELETE FROM LogEvent WHERE timeStampMs BETWEEN :startTime AND :endTime")
    fun removeEventsByTimeInterval(startTime: Long = 0, endTime: Long = System.currentTimeMillis())

    @Query("SELECT COUNT(*) FROM LogEvent")
    fun getCount(): Long

    /**
     * RepositoryImpl passes the stored total minus max_events; a count <= 0 deletes nothing.
     */
    @Query("DELETE FROM LogEvent WHERE eventId IN (SELECT eventId FROM LogEvent ORDER BY timeStampMs, eventId LIMIT max(:count, 0))")
    fun removeOldEvents(count: Long)

    /**
     * Returns null when the TimeStamp table is empty.
     */
    @Query("SELECT MAX(time) FROM TimeStamp")
    fun getLastSending(): Long?

    @Query("SELECT * FROM LogEvent ORDER BY timeStampMs, eventId")
    fun getAll(): List<LogEvent>

    /**
     * Newest first, with timestamp ties ordered by higher eventId first.
     */
    @Query("SELECT * FROM LogEvent ORDER BY timeStampMs DESC, eventId DESC LIMIT :count")
    fun getLatest(count: Int): List<LogEvent>
}
