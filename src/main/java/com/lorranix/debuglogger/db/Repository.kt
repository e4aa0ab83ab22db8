package com.lorranix.debuglogger.db

import com.lorranix.debuglogger.data.LogEvent
import com.lorranix.debuglogger.data.TimeStamp
import fc.t_2

interface Repository {

    fun insert(event: LogEvent)

    fun updateTimeStamp(timeStamp: TimeStamp)

    /**
     * The defaults select all events from epoch 0 up to the time of the call.
     */
    fun getAllByTimeInterval(startTime: Long = 0, endTime: Long = System.currentTimeMillis()): t_2<List<LogEvent>>

    fun getLastSending(): t_2<Long>

    fun getAll(): t_2<List<LogEvent>>

    fun getLatest(count: Int): t_2<List<LogEvent>>
}
