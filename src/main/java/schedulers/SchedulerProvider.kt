package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers the app runs its Rx chains on: background work on io or computation, results on
 * the Android main thread. The other names are the ones its callers use for the same two.
 */
open class SchedulerProvider {
    open fun io(): Scheduler = Schedulers.io()
    open fun computation(): Scheduler = Schedulers.computation()
    open fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    fun main(): Scheduler = mainThread()
    fun ui(): Scheduler = mainThread()
    fun backgroundThread(): Scheduler = io()
    fun ioThread(): Scheduler = io()
}
