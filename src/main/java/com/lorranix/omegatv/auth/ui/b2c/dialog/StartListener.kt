/*
 * Callback used to ask the host to start the countdown.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog

fun interface StartListener {
    fun onStartRequested()
}
