/*
 * Adds identifying headers to every request that passes through it. The session token, package
 * name, device id, version code and SDK level are read fresh from SessionManager, Context,
 * AppEnvironment and Build on each call. Nothing is cached, so the headers follow session changes
 * right away.
 */
package net.selrelio

import android.content.Context
import android.os.Build
import com.lorranix.core.SessionManager
import deviceinfo.AppEnvironment
import okhttp3.Interceptor
import okhttp3.Response
import security.AppSignatureChecker

class HeaderInterceptor(
    private val sessionManager: SessionManager,
    private val appEnvironment: AppEnvironment,
    private val context: Context,
) : Interceptor {

    private val sessionUserAgent: String
        get() {
            // Sends an empty string when no session is active or currentSession is null; otherwise
            // it sends the session's contentAccessToken value.
            return if (sessionManager.isSessionActive() && sessionManager.currentSession != null) {
                sessionManager.currentSession!!.contentAccessToken.value
            } else {
                ""
            }
        }

    private val appPackageName: String
        get() {
            // The signature check runs only for this one hard-coded package name: a passing verify
            // appends ".self", and every other case returns the plain package name.
            return if (context.packageName == "tv.mystery.android") {
                // A new checker is created for every request, so verification is repeated each
                // time rather than remembered.
                val appSignatureChecker = AppSignatureChecker()

                if (appSignatureChecker.verify(
                        context,
                        "SHA",
                        context.packageName
                    )
                ) {
                    context.packageName + ".self"
                } else {
                    context.packageName
                }
            } else {
                context.packageName
            }
        }

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        // header() replaces any earlier value with the same name, and method(request.method,
        // request.body) keeps the original verb and body unchanged.
        return chain.proceed(
            request.newBuilder()
                .header("User-Agent", sessionUserAgent)
                .header("PKG", appPackageName)
                .header("UNIQ-O", appEnvironment.getUniqDevice())
                .header("VERSION", appEnvironment.getVersionCode().toString())
                .header("SDK", Build.VERSION.SDK_INT.toString())
                .method(request.method, request.body)
                .build(),
        )
    }
}
