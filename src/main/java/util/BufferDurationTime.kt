package util

import android.os.SystemClock

/** Measures how long a buffering lasts: from start until elapsed is read. */
class BufferDurationTime {
    private var startedAt = 0L

    var isRunning = false
        private set

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
        isRunning = true
    }

    /** The milliseconds since start; 0 when not running. Stops the measure. */
    fun elapsed(): Long {
        if (!isRunning) return 0
        isRunning = false
        return SystemClock.elapsedRealtime() - startedAt
    }
}
