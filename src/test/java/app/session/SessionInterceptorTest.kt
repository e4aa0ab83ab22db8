/*
 * Checks, against the stub server's auth routes, that API calls carry the session and device
 * details. A call made before activation fails with TOKEN_EXPIRED and sends no token query
 * parameter. After activate(), the same call carries the session's token plus the PKG, UNIQ-O and
 * SDK headers. A form POST puts the token after the promo code field.
 */
package app.session

import android.os.Build
import com.lorranix.omegatvb2c.PHONE
import com.lorranix.omegatvb2c.activate
import com.lorranix.omegatvb2c.authComponent
import testsupport.await
import com.lorranix.omegatvb2c.data.api.response.error.ServerInternalError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.AuthRoutes

@RunWith(RobolectricTestRunner::class)
class SessionInterceptorTest {

    @Test
    fun requestsReachTheServerWithTheAccountTokenAndDeviceHeaders() {
        val component = authComponent()
        val noSession = runCatching { component.apiService.getUserInfo().await() }.exceptionOrNull()
        assertEquals(ServerInternalError.TOKEN_EXPIRED, (noSession as ServerInternalError).statusCode)
        // Each assertion reads AuthRoutes.lastRequest right after its call, so it relies on that
        // field holding the request just made.
        assertNull(AuthRoutes.lastRequest!!.requestUrl!!.queryParameter("token"))

        val tv = component.activate()
        val token = component.sessionManager2.getSession()!!.token
        component.apiService.getUserInfo().await()
        val get = AuthRoutes.lastRequest!!
        assertEquals(token, get.requestUrl!!.queryParameter("token"))
        assertEquals("ua.timomega.tv", get.getHeader("PKG"))
        assertEquals(tv.uniqDevice, get.getHeader("UNIQ-O"))
        assertEquals(Build.VERSION.SDK_INT.toString(), get.getHeader("SDK"))

        component.apiService.setPromocode("FRIEND100").await()
        val post = AuthRoutes.lastRequest!!.body.readUtf8()
        // Only the start of the body is fixed, so more fields may follow the token; on failure the
        // message shows the whole body.
        assertTrue(post, post.startsWith("code=FRIEND100&token=$token"))
        assertEquals(PHONE.toString(), component.apiService.getUserInfo().await().personalData.phones[0].phone.toString())
    }
}
