/*
 * Asynchronous access to stored log events: writes return nothing and reads come back as RxJava
 * Singles, with the interval read defaulting to the range from epoch to now.
 */
package com.lorranix.debuglogger.db

import com.lorranix.debuglogger.data.LogEvent
import com.lorranix.debuglogger.data.TimeStamp
import io.reactivex.Single

interface Repository {

    fun insert(event: LogEvent)

    fun updateTimeStamp(timeStamp: TimeStamp)

    fun getAllByTimeInterval(startTime: Long = 0, endTime: Long = System.currentTimeMillis()): Single<List<LogEvent>>

    fun getLastSending(): Single<Long>

    fun getAll(): Single<List<LogEvent>>

    fun getLatest(count: Int): Single<List<LogEvent>>
}
