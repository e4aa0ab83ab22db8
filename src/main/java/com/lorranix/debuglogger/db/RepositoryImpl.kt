package com.lorranix.debuglogger.db

import android.util.Log
import com.lorranix.debuglogger.data.LogEvent
import com.lorranix.debuglogger.data.TimeStamp
import fc.t_2
import settings.LoggerSettings

class RepositoryImpl(val loggerDao: LoggerDao, storage: Storage) : Repository {

    /**
     * Loaded on first insert; settings saved afterwards are not seen by this instance.
     */
    val settings: LoggerSettings by lazy { storage.loadSettings() }

    init {
        // Drop events older than seven days
        fc.a_2.n {
            // Example: the cutoff is now minus 604,800,000 ms (7 × 24 × 60 × 60 × 1000), with
            // everything from epoch 0 up to it removed.
            loggerDao.removeEventsByTimeInterval(
                0,
                System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L
            )
        }
            .t(tc.a_2.c())
            .r({},
                { Log.e(javaClass.simpleName, Log.getStackTraceString(it)) })
    }

    override fun insert(event: LogEvent) {
        fc.a_2.m {
            loggerDao.insert(event)
            // Trim the stored events down to the configured maximum
            val current = loggerDao.getCount()
            // Counted after the insert so the new event counts toward the limit. Example: 1005
            // stored and max_events 1000 gives 5.
            loggerDao.removeOldEvents(current - settings.max_events)
        }
            .t(tc.a_2.c())
            .i {
                Log.d("LoggerManager", "error insert  $it")
            }
            .r(
                { },
                { it.printStackTrace() }
            )
    }

    override fun updateTimeStamp(timeStamp: TimeStamp) {
        fc.a_2.m { loggerDao.updateTimeStamp(timeStamp) }
            .t(tc.a_2.c())
            .r({ }, { it.printStackTrace() })
    }

    override fun getAllByTimeInterval(
        startTime: Long,
        endTime: Long
    ): t_2<List<LogEvent>> =
        t_2.x { loggerDao.getEventsByTimeInterval(startTime, endTime) }
            .M(tc.a_2.c())

    override fun getLastSending(): t_2<Long> =
        t_2.g { emitter -> emitter.onSuccess(loggerDao.getLastSending() ?: 0) }

    override fun getAll(): t_2<List<LogEvent>> =
        t_2.x { loggerDao.getAll() }
            .M(tc.a_2.c())

    override fun getLatest(count: Int): t_2<List<LogEvent>> =
        t_2.x { loggerDao.getLatest(count) }
            .M(tc.a_2.c())
}
