/*
 * Coroutine exception handler that sends each uncaught coroutine failure to the view model's
 * exception log, using only the failure's message.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key, private val viewModel: PhoneInputViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A null localizedMessage is rendered by the string template as the text "null".
        viewModel.logException("Exception handled: ${exception.localizedMessage}")
    }
}
