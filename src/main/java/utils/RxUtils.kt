package utils

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import retrofit2.CallAdapter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Rx helpers: disposing what may be null or gone, and the Retrofit call adapter, which subscribes
 * its calls on the scheduler given to withScheduler.
 */
object RxUtils {

    private var scheduler: Scheduler? = null

    @JvmStatic
    fun withScheduler(scheduler: Scheduler) {
        this.scheduler = scheduler
    }

    @JvmStatic
    fun callAdapterFactory(): CallAdapter.Factory =
        scheduler?.let { RxJava2CallAdapterFactory.createWithScheduler(it) } ?: RxJava2CallAdapterFactory.create()

    @JvmStatic
    fun dispose(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) disposable.dispose()
    }
}
