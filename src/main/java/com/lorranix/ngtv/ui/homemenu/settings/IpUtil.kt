/*
 * Requests the URL from endpointConfig.getIpCheckUrl() and passes the outcome to a callback as one
 * string. getIpAddress launches a coroutine on the IO dispatcher. That coroutine builds a new
 * OkHttp client on each call, with full-body logging and a traffic-stats tag, then enqueues the
 * request. Because the request is enqueued, the callback runs on an OkHttp thread rather than the
 * caller's. Both outcomes cancel the stored job afterwards.
 */
package com.lorranix.ngtv.ui.homemenu.settings

import android.content.Context
import android.net.TrafficStats
import com.lorranix.core.EndpointConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Callback
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import ua.timomega.tv.R
import java.io.IOException

class IpUtil(val context: Context, private val endpointConfig: EndpointConfig = EndpointConfig()) {
    /**
     * Set by each getIpAddress call; the callbacks cancel whichever job it holds when they run.
     */
    lateinit var job: Job

    fun getIpAddress(callback: IpAddressCallback) {
        job = CoroutineScope(Dispatchers.IO).launch {
            val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }

            val trafficStatsInterceptor = object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    // Tags this thread's socket traffic with its id narrowed to Int.
                    TrafficStats.setThreadStatsTag(Thread.currentThread().id.toInt())
                    return chain.proceed(chain.request())
                }
            }

            val client = OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(trafficStatsInterceptor)
                .build()

            val request = Request.Builder()
                .url(endpointConfig.getIpCheckUrl())
                .build()

            client.newCall(request)
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        callback.onIpAddressResult(context.getString(R.string.error_checking_ip) + " " + e)
                        job.cancel()
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // Only a 200 reads the body; a 404 gives "404", and a missing body gives
                        // "null".
                        if (response.code == 200) {
                            callback.onIpAddressResult(response.body?.string().toString())
                        } else {
                            callback.onIpAddressResult(response.code.toString())
                            response.close()
                        }
                        job.cancel()
                    }
                })
        }
    }
}
