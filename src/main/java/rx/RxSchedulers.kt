package rx

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The scheduler the app's Retrofit calls subscribe on when their callers choose none.
 */
object RxSchedulers {
    @JvmStatic
    fun defaultScheduler(): Scheduler = Schedulers.io()
}
