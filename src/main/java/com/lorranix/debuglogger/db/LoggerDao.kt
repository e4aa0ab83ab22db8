package com.lorranix.debuglogger.db

import com.lorranix.debuglogger.data.LogEvent
import com.lorranix.debuglogger.data.TimeStamp

interface LoggerDao {

    fun insert(event: LogEvent)

    fun updateTimeStamp(timeStamp: TimeStamp)

    fun getEventsByTimeInterval(startTime: Long, endTime: Long): List<LogEvent>

    /**
     * The defaults cover every event from epoch 0 up to the time of the call.
     */
    fun removeEventsByTimeInterval(startTime: Long = 0, endTime: Long = System.currentTimeMillis())

    fun getCount(): Long

    /**
     * RepositoryImpl passes the stored total minus max_events.
     */
    fun removeOldEvents(count: Long)

    fun getLastSending(): Long?

    fun getAll(): List<LogEvent>

    fun getLatest(count: Int): List<LogEvent>
}
