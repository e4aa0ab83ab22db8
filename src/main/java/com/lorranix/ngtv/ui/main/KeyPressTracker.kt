/*
 * Sorts key events into short presses and events passed on while a repeat mode is active. A long
 * press turns repeat mode on, and a Handler on the current looper, or the main one, turns it off
 * 1500 ms after the last event. Down events are held until their up event. An up that is not in
 * repeat mode and whose downTime is within 100 ms of the held down's is reported as a short press.
 * Every event is consumed.
 */
package com.lorranix.ngtv.ui.main

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import kotlin.math.abs

class KeyPressTracker(private val callback: KeyPressCallback) {

    private val messageWhat = 423
    private var lastUpEvent: KeyEvent? = null
    private var pendingDownEvent: KeyEvent? = null
    private var repeating = false
    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper()) {

        if (it.what == messageWhat) {
            updateRepeatState(false)
            true
        } else {
            false
        }
    }

    private fun updateRepeatState(value: Boolean) {
        if (handler.hasMessages(messageWhat)) {
            handler.removeMessages(messageWhat)
        }
        if (value) {
            handler.sendEmptyMessageDelayed(messageWhat, 1500)
        }
        repeating = value
    }

    fun onKeyEvent(event: KeyEvent): Boolean {
        // While repeating, each event resends the delayed message, so repeat mode ends only after
        // 1500 ms with no events.
        updateRepeatState(repeating || event.isLongPress)
        if (event.action == KeyEvent.ACTION_DOWN) {
            pendingDownEvent = event
        }
        if (event.action == KeyEvent.ACTION_UP) {
            lastUpEvent = event
            // Example: a held down with downTime 5000 and an up with downTime 5000 give 0 < 100, a
            // short press. With no held down, the reference is 0.
            val probablyShortPress = abs(event.downTime - (pendingDownEvent?.downTime ?: 0L)) < 100
            if (!repeating && probablyShortPress) {
                pendingDownEvent?.let { callback.onShortPress(it) }
                pendingDownEvent = null
                return true
            }
        }
        if (repeating) {
            pendingDownEvent = null
            callback.onPassThrough(event)
        }
        return true
    }

    interface KeyPressCallback {
        fun onShortPress(event: KeyEvent)
        fun onPassThrough(event: KeyEvent)
    }
}
