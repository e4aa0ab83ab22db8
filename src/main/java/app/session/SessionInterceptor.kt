/*
 * Adds the current session token to outgoing requests: as a query parameter on GET and appended to
 * the form body on POST. Requests with other methods, and all requests made while there is no
 * session, pass through unchanged.
 */
package app.session

import android.content.Context
import android.net.TrafficStats
import com.lorranix.omegatvb2c.domain.session.B2CSession
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class SessionInterceptor @Inject constructor(
    private val sessionManager: B2CSessionManager,
    private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        TrafficStats.setThreadStatsTag(Thread.currentThread().id.toInt())
        var request = chain.request()

        val session = sessionManager.getSession() ?: return chain.proceed(request)

        request = when (request.method) {
            "GET" -> {
                val url = request.url
                request.newBuilder()
                    .url(url.newBuilder().addQueryParameter("token", session.token).build())
                    .build()
            }
            "POST" -> {
                request.newBuilder()
                    .post(appendToken(request.body, session))
                    .build()
            }
            else -> request
        }

        return chain.proceed(request)
    }

    private fun appendToken(body: RequestBody?, session: B2CSession): RequestBody {
        val content = readBody(body)
        // A null body, or one without a content type, is sent as form-urlencoded.
        val type = body?.contentType() ?: "application/x-www-form-urlencoded".toMediaType()
        // An ampersand is added only after non-blank content, so "a=1" becomes "a=1&token=T" while
        // an empty body becomes just "token=T".
        val space = if (!content.isBlank()) "&" else ""
        val contentData = "token=${session.token}"
        return RequestBody.create(type, "$content$space$contentData")
    }

    private fun readBody(body: RequestBody?): String {
        // Writing the body into a buffer reads all of it, and a null body yields an empty string.
        val bodyBuffer = body?.let {
            val buffer = Buffer()
            it.writeTo(buffer)
            buffer
        } ?: return ""
        return bodyBuffer.readUtf8()
    }

    companion object
}
