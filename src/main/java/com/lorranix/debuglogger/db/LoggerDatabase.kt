/*
 * Room database with the LogEvent and TimeStamp tables, using EventConverter for the flag and type
 * columns and exposing its file name and DAO.
 */
package com.lorranix.debuglogger.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.lorranix.debuglogger.data.LogEvent
import com.lorranix.debuglogger.data.TimeStamp

@Database(entities = [LogEvent::class, TimeStamp::class], version = 1, exportSchema = false)
@TypeConverters(EventConverter::class)
abstract class LoggerDatabase: RoomDatabase() {

    companion object {

        val databaseName = "logger_db"
    }

    abstract val loggerDao: LoggerDao
}
