package com.lorranix.ngtv.ui.homemenu.settings

import com.lorranix.core.EndpointConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.FutureTask

/**
 * Downloads the speed-test file on a thread of its own and gives the download speed in Mbit/s
 * (0 when the download fails).
 */
class SpeedTestTask(private val url: String = EndpointConfig().getSpeedTestUrl()) : FutureTask<Double>({
    try {
        val start = System.nanoTime()
        val bytes = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (response.isSuccessful) response.body?.bytes()?.size ?: 0 else 0
        }
        val seconds = (System.nanoTime() - start) / 1e9
        bytes * 8 / seconds / 1_000_000
    } catch (e: Exception) {
        0.0
    }
}) {
    fun execute(): SpeedTestTask = apply { Thread(this, "speed-test").start() }
}
