package app.remoteconfig

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteFlagTest {

    @Test
    fun flagsReadTheInAppDefaultsOnceTheAppHasStarted() {
        val context = RuntimeEnvironment.getApplication()
        assertTrue(RemoteFlag.of("debug_logger").isEnabled(context))
        assertFalse(RemoteFlag.of("two_transcoder").isEnabled(context))
        assertEquals("false", RemoteFlag.of("two_transcoder").getValue(context))
        assertFalse(RemoteFlag.of("no_such_flag").isEnabled(context))
    }
}
