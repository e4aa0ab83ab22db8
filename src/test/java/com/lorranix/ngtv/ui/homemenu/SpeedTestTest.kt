package com.lorranix.ngtv.ui.homemenu

import com.lorranix.ngtv.ui.homemenu.settings.IpUtil
import com.lorranix.ngtv.ui.homemenu.settings.SpeedCallback
import com.lorranix.ngtv.ui.homemenu.settings.SpeedTestTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SpeedTestTest {

    @Before
    fun setUp() {
        StubServer.start()
        StubServer.reset()
    }

    @Test
    fun speedAndIpComeFromTheServer() {
        assertTrue(SpeedTestTask().execute().get(10, TimeUnit.SECONDS) > 0)

        val ip = LinkedBlockingQueue<String>()
        IpUtil(RuntimeEnvironment.getApplication()).getIpAddress(object : SpeedCallback {
            override fun onSpeedResult(result: String?) = ip.put(result.orEmpty())
        })
        assertEquals("127.0.0.1", ip.poll(10, TimeUnit.SECONDS))
    }
}
