package com.lorranix.ngtv.ui.main

import android.view.KeyCharacterMap
import android.view.KeyEvent

/**
 * Copy of a key event with its device id set to DEVICE_ID_REPEAT, so wrapOriginal can tell it from
 * real input.
 */
class RepeatKeyEvent(keyEvent: KeyEvent) : KeyEvent(
    keyEvent.downTime,
    keyEvent.eventTime,
    keyEvent.action,
    keyEvent.keyCode,
    keyEvent.repeatCount,
    keyEvent.metaState,
    DEVICE_ID_REPEAT,
    keyEvent.scanCode,
    keyEvent.flags,
    keyEvent.source
) {
    init {
        // Shared across all instances: the latest wrapped event decides the id that OriginalKeyEvent
        // restores.
        lastDeviceId = keyEvent.deviceId
    }

    // Copy of a repeat event carrying the device id of the event it was made from
    private class OriginalKeyEvent(keyEvent: KeyEvent) : KeyEvent(
        keyEvent.downTime,
        keyEvent.eventTime,
        keyEvent.action,
        keyEvent.keyCode,
        keyEvent.repeatCount,
        keyEvent.metaState,
        lastDeviceId,
        keyEvent.scanCode,
        keyEvent.flags,
        keyEvent.source
    )

    companion object {
        // Device id that marks a synthesized repeat event
        private const val DEVICE_ID_REPEAT = -15

        var lastDeviceId = KeyCharacterMap.VIRTUAL_KEYBOARD
            private set

        /**
         * Only marked repeat events are copied back with lastDeviceId; any other event is returned
         * unchanged.
         */
        fun KeyEvent.wrapOriginal(): KeyEvent {
            if (deviceId == DEVICE_ID_REPEAT) {
                return OriginalKeyEvent(this)
            }
            return this
        }
    }
}
