/*
 * Checks how KeyPressTracker sorts D-pad Up events into short presses and pass-through events,
 * using the main looper's fake clock to let quiet time pass. A down then up with no long-press
 * flag counts as one short press, reported with its down event. A held key's repeat and its
 * release go to onPassThrough. That repeat mode lasts while keys keep coming and ends after a
 * quiet spell. The callback only appends to two lists, which the assertions read.
 */
package com.lorranix.ngtv.ui.main

import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class KeyPressTrackerTest {

    private val shortPresses = mutableListOf<KeyEvent>()
    private val passedThrough = mutableListOf<KeyEvent>()
    /**
     * JUnit makes a new test-class instance for each test method, so both lists and the tracker
     * start empty in every test.
     */
    private val tracker = KeyPressTracker(object : KeyPressTracker.KeyPressCallback {
        override fun onShortPress(event: KeyEvent) {
            shortPresses += event
        }

        override fun onPassThrough(event: KeyEvent) {
            passedThrough += event
        }
    })

    /**
     * Builds a KEYCODE_DPAD_UP event: meta state 0, device id -1 and scan code 0 fill the other
     * arguments of KeyEvent's nine-argument constructor.
     */
    private fun key(downTime: Long, time: Long, action: Int, repeat: Int = 0, flags: Int = 0) =
        KeyEvent(downTime, time, action, KeyEvent.KEYCODE_DPAD_UP, repeat, 0, -1, 0, flags)

    @Test
    fun shortPressIsReportedOnceWhileAHeldKeyPassesThroughUntilTheKeysRest() {
        val down = key(100, 100, KeyEvent.ACTION_DOWN)
        tracker.onKeyEvent(down)
        // The up comes 50 ms after the down (100 to 150), so only the down event is reported,
        // once.
        tracker.onKeyEvent(key(100, 150, KeyEvent.ACTION_UP))
        assertEquals(listOf(down), shortPresses)
        assertEquals(emptyList<KeyEvent>(), passedThrough)

        val held = key(1000, 1500, KeyEvent.ACTION_DOWN, repeat = 1, flags = KeyEvent.FLAG_LONG_PRESS)
        val release = key(1000, 1600, KeyEvent.ACTION_UP)
        // The held key's plain first down shows up in neither list: only the repeat and the
        // release pass through.
        tracker.onKeyEvent(key(1000, 1000, KeyEvent.ACTION_DOWN))
        tracker.onKeyEvent(held)
        tracker.onKeyEvent(release)
        assertEquals(1, shortPresses.size)
        assertEquals(listOf(held, release), passedThrough)

        // Still repeating shortly after: a quick press passes through too.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        // Only the count of short presses is checked here; this down is not added to shortPresses.
        tracker.onKeyEvent(key(3000, 3000, KeyEvent.ACTION_DOWN))
        assertEquals(1, shortPresses.size)

        // 1.5 s without keys ends repeat mode: the next press is short again.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS)
        val next = key(5000, 5000, KeyEvent.ACTION_DOWN)
        tracker.onKeyEvent(next)
        tracker.onKeyEvent(key(5000, 5050, KeyEvent.ACTION_UP))
        assertEquals(listOf(down, next), shortPresses)
    }
}
