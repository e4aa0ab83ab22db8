/*
 * Wraps LoggerDao calls in RxJava so that the database work runs on the io scheduler. Construction
 * starts a purge of old events, and each insert then trims the table to the max_events setting,
 * which is read from Storage on first use. Writes are fire-and-forget with errors only logged,
 * while reads return Singles for the caller to subscribe to.
 */
package com.lorranix.debuglogger.db

import android.util.Log
import com.lorranix.debuglogger.data.LogEvent
import com.lorranix.debuglogger.data.TimeStamp
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import settings.LoggerSettings

class RepositoryImpl(val loggerDao: LoggerDao, storage: Storage) : Repository {

    val settings: LoggerSettings by lazy { storage.loadSettings() }

    init {
        // Drop events older than seven days
        Completable.fromCallable {
            // The cutoff is 604,800,000 ms before now, and a start of 0 covers everything earlier.
            loggerDao.removeEventsByTimeInterval(
                0,
                System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L
            )
        }
            .subscribeOn(Schedulers.io())
            .subscribe({},
                { Log.e(javaClass.simpleName, Log.getStackTraceString(it)) })
    }

    override fun insert(event: LogEvent) {
        Completable.fromAction {
            loggerDao.insert(event)
            // Trim the stored events down to the configured maximum
            val current = loggerDao.getCount()
            loggerDao.removeOldEvents(current - settings.max_events)
        }
            .subscribeOn(Schedulers.io())
            .doOnError {
                Log.d("LoggerManager", "error insert  $it")
            }
            .subscribe(
                { },
                { it.printStackTrace() }
            )
    }

    override fun updateTimeStamp(timeStamp: TimeStamp) {
        Completable.fromAction { loggerDao.updateTimeStamp(timeStamp) }
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { it.printStackTrace() })
    }

    override fun getAllByTimeInterval(
        startTime: Long,
        endTime: Long
    ): Single<List<LogEvent>> =
        Single.fromCallable { loggerDao.getEventsByTimeInterval(startTime, endTime) }
            .subscribeOn(Schedulers.io())

    override fun getLastSending(): Single<Long> =
        Single.create { emitter -> emitter.onSuccess(loggerDao.getLastSending() ?: 0) }

    override fun getAll(): Single<List<LogEvent>> =
        Single.fromCallable { loggerDao.getAll() }
            .subscribeOn(Schedulers.io())

    override fun getLatest(count: Int): Single<List<LogEvent>> =
        Single.fromCallable { loggerDao.getLatest(count) }
            .subscribeOn(Schedulers.io())
}
