/*
 * Passes any throwable it receives to the view model's error handling unchanged.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

internal class LoginErrorForwarder(private val receiver: PhoneInputViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        receiver.handleError(error)
    }
}
