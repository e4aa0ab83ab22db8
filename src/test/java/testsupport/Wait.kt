package testsupport

import android.os.Looper
import io.reactivex.Single
import io.reactivex.observers.TestObserver
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf

/** How long a test waits for background work: enough for a loaded, shared machine. */
const val WAIT_SECONDS = 60L

/**
 * Runs the main looper until the condition holds; with clockRuns its clock moves on too (the
 * player and timers post delayed work). Fails with a clear message when the budget runs out.
 */
fun waitFor(clockRuns: Boolean = false, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + WAIT_SECONDS * 1000
    val looper = shadowOf(Looper.getMainLooper())
    while (true) {
        looper.idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $WAIT_SECONDS s" }
        if (clockRuns) looper.idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/** Waits for the observed source to end, failing when it does not within the budget. */
fun <T> TestObserver<T>.awaitEnd(): TestObserver<T> {
    check(awaitTerminalEvent(WAIT_SECONDS, TimeUnit.SECONDS)) { "no result in $WAIT_SECONDS s" }
    return this
}

/** The result, running the main looper meanwhile for work observed on the main thread. */
fun <T> Single<T>.await(): T {
    val observer = test()
    waitFor { observer.valueCount() > 0 || observer.errorCount() > 0 }
    observer.errors().firstOrNull()?.let { throw it }
    return observer.values().first()
}
