/*
 * Repeats callback on the main looper by re-posting one Runnable after each run, until stop clears
 * the flag and removes the pending post.
 */
package util

import android.os.Handler
import android.os.Looper

/** Calls back on the main thread every interval milliseconds between start and stop. */
class BufferRepeater {
    var interval = 1000
    var callback: (() -> Unit)? = null

    private val handler = Handler(Looper.getMainLooper())
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            callback?.invoke()
            if (running) handler.postDelayed(this, interval.toLong())
        }
    }

    fun start() {
        // A second start is ignored, so only one chain of posts ever runs.
        if (running) return
        running = true
        handler.postDelayed(tick, interval.toLong())
    }

    fun stop() {
        running = false
        handler.removeCallbacks(tick)
    }
}
