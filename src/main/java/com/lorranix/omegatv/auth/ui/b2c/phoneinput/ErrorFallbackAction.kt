/*
 * Action that, when run, asks the view model for its fallback token check.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

internal class ErrorFallbackAction(private val model: PhoneInputViewModel) : () -> Unit {

    override fun invoke() {
        model.fallbackTokenCheck()
    }
}
