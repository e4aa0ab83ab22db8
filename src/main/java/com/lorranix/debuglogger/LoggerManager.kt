package com.lorranix.debuglogger

import android.app.Application
import androidx.room.Room
import com.lorranix.debuglogger.data.LabelHelper
import com.lorranix.debuglogger.data.LogEvent
import com.lorranix.debuglogger.db.LoggerDatabase
import com.lorranix.debuglogger.db.Repository
import com.lorranix.debuglogger.db.RepositoryImpl
import com.lorranix.debuglogger.db.Storage

/**
 * The debug logger: stores the app's events in its own database (the repository purges those older
 * than seven days and keeps at most max_events), keeps its settings, user ID and overlay flag in
 * its storage, and labels the events with the device they come from.
 */
class LoggerManager(application: Application) {

    val database: LoggerDatabase =
        Room.databaseBuilder(application, LoggerDatabase::class.java, LoggerDatabase.databaseName).build()

    val storage = Storage(application)

    val repository: Repository = RepositoryImpl(database.loggerDao, storage)

    val labels: LabelHelper = LabelHelper.LabelHelperImpl(storage, application)

    init {
        instance = this
    }

    fun log(message: String?, type: LogEvent.EventType) {
        repository.insert(LogEvent(LogEvent.LogFlag.DEBUG, type, message, System.currentTimeMillis()))
    }

    /** The debug overlay and the log history in the settings are shown while the logger is active. */
    fun isOverlayEnabled(): Boolean = storage.isActive()

    fun setOverlayEnabled(enabled: Boolean) = storage.setActive(enabled)

    companion object {
        @Volatile
        private var instance: LoggerManager? = null

        /** Events are labelled with the user of the current session (core.SessionManager sets it). */
        @JvmStatic
        fun setUserId(userId: String?) {
            instance?.storage?.saveUserId(userId)
        }
    }
}
