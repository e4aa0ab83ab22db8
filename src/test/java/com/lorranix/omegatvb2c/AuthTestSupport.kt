package com.lorranix.omegatvb2c

import android.os.Looper
import com.lorranix.ngtv.App
import com.lorranix.ngtv.di.application.AppComponent
import com.lorranix.omegatv.auth.domain.model.TVSession
import io.reactivex.Single
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.AuthRoutes
import stub.server.StubServer
import java.util.concurrent.TimeUnit

const val PHONE = 380501234567L

/** The app's own object graph, against a stand-in server with no accounts or devices yet. */
fun authComponent(): AppComponent {
    StubServer.start()
    StubServer.reset()
    return (RuntimeEnvironment.getApplication() as App).appComponent
}

/** The result, running the main looper meanwhile for work observed on the main thread. */
fun <T> Single<T>.await(): T {
    val observer = test()
    val end = System.currentTimeMillis() + 10_000
    while (!observer.await(10, TimeUnit.MILLISECONDS)) {
        shadowOf(Looper.getMainLooper()).idle()
        check(System.currentTimeMillis() < end) { "no result in 10 s" }
    }
    observer.errors().firstOrNull()?.let { throw it }
    return observer.values().first()
}

/** Activates this device for the phone's account: promo log-in, QR link opened by the phone, log-in. */
fun AppComponent.activate(phone: Long = PHONE): TVSession {
    val promo = authenticator.authenticate().await()
    val qrCode = phoneAuthMethod.getQrCheckUrl(promo.uniqDevice).await().result.qrUniq!!
    AuthRoutes.confirmQr(qrCode, phone)
    return authenticator.authenticate().await()
}
