/*
 * Action that, when run, asks the view model to retry its token check.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

internal class RetryAfterErrorAction(private val model: PhoneInputViewModel) : () -> Unit {

    override fun invoke() {
        model.retryTokenCheck()
    }
}
