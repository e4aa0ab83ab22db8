/*
 * Wraps a Boolean callback and passes each result straight through to it.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

internal class DispatchResultCallback(private val func: (Boolean) -> Unit) : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            func(result)
        }
    }
