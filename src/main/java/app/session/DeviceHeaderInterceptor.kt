/*
 * Stamps each outgoing OkHttp request with headers for the package id, a stored device id, the app
 * version code and the SDK level, recomputing the package id and device id on every request.
 */
package app.session

import android.content.Context
import android.net.TrafficStats
import android.os.Build
import security.AppSignatureChecker
import storage.AppStorage
import com.google.gson.Gson
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class DeviceHeaderInterceptor @Inject constructor(
    private val context: Context,
    private val appStorage: AppStorage
) : Interceptor {

    private val packageId: String
        get() = if (context.packageName == "tv.mystery.android" &&
            AppSignatureChecker().verify(context, "SHA", context.packageName)
        ) {
            context.packageName + ".self"
        } else {
            context.packageName
        }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Tags socket traffic from this thread with the thread's id for network statistics.
        TrafficStats.setThreadStatsTag(Thread.currentThread().id.toInt())

        val request = chain.request()

        val newRequest = request.newBuilder().apply {
            addHeader("PKG", packageId)
            addHeader("UNIQ-O", getUniqId())
            addHeader("VERSION", context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString())
            addHeader("SDK", Build.VERSION.SDK_INT.toString())
            method(request.method, request.body)
        }.build()

        return chain.proceed(newRequest)
    }

    data class UniqParser(
        private val uniqDevice: String
    ) {
        fun getUniqDevice(): String = uniqDevice
    }

    fun getUniqId(): String {
        // A missing stored value makes Gson return null, which falls back to UNIQ_UNSPECIFIED.
        return Gson().fromJson(
            appStorage.getString(AppStorage.UNIQ_KEY),
            UniqParser::class.java
        )?.getUniqDevice() ?: "UNIQ_UNSPECIFIED"
    }
}
