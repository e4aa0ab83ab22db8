package com.lorranix.omegatvb2c

import com.lorranix.ngtv.App
import com.lorranix.ngtv.di.application.AppComponent
import com.lorranix.omegatv.auth.domain.model.TVSession
import org.robolectric.RuntimeEnvironment
import stub.server.AuthRoutes
import stub.server.StubServer
import testsupport.await

const val PHONE = 380501234567L

/** The app's own object graph, against a stand-in server with no accounts or devices yet. */
fun authComponent(): AppComponent {
    StubServer.start()
    StubServer.reset()
    return (RuntimeEnvironment.getApplication() as App).appComponent
}

/** Activates this device for the phone's account: promo log-in, QR link opened by the phone, log-in. */
fun AppComponent.activate(phone: Long = PHONE): TVSession {
    val promo = authenticator.authenticate().await()
    val qrCode = phoneAuthMethod.getQrCheckUrl(promo.uniqDevice).await().result.qrUniq!!
    AuthRoutes.confirmQr(qrCode, phone)
    return authenticator.authenticate().await()
}
