package com.lorranix.core

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthActivityResultTest {

    /** What the auth activity answers, as its caller parses it. */
    private fun answer(finish: (Activity) -> Unit): AuthActivityResult.Result? {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        finish(activity)
        val shadow = shadowOf(activity)
        assertTrue(activity.isFinishing)
        return AuthActivityResult.parseResult(AuthActivityResult.REQUEST_CODE_AUTH_FLOW, shadow.resultCode, shadow.resultIntent)
    }

    @Test
    fun authResultsRoundTripOkErrorAndCancel() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AuthActivityResult.startForResult(caller, Activity::class.java)
        assertEquals(AuthActivityResult.REQUEST_CODE_AUTH_FLOW, shadowOf(caller).nextStartedActivityForResult.requestCode)

        assertTrue(answer { AuthActivityResult.finishOk(it) } is AuthActivityResult.Result.Success)
        val error = IllegalStateException("activation refused")
        assertEquals(error.message, (answer { AuthActivityResult.finishWithError(it, error) } as AuthActivityResult.Result.Error).cause.message)
        val detached = IllegalStateException("lost while detached")
        assertEquals(detached.message, (answer { AuthActivityResult.finishWithDetachedError(it, detached) } as AuthActivityResult.Result.Error).cause.message)
        assertTrue(answer { it.finish() } is AuthActivityResult.Result.Cancelled)
        assertTrue(answer { AuthActivityResult.finishWithFailure(it) } is AuthActivityResult.Result.Cancelled)
        assertNull(AuthActivityResult.parseResult(1, Activity.RESULT_OK, null))
    }
}
