package com.lorranix.debuglogger.db

import androidx.room.RoomDatabase

/**
 * Abstract so that Room supplies the implementation, including loggerDao.
 */
abstract class LoggerDatabase: RoomDatabase() {

    companion object {

        val databaseName = "logger_db"
    }

    abstract val loggerDao: LoggerDao
}
