package com.lorranix.omegatv.auth.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorranix.ngtv.App
import com.lorranix.ngtv.di.application.AppComponent
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer
import testsupport.waitFor

const val ACCOUNT_PHONE = 380671112233L

/** The app's own object graph, against a stand-in server with no accounts or devices yet. */
fun uiComponent(): AppComponent {
    StubServer.start()
    StubServer.reset()
    return (RuntimeEnvironment.getApplication() as App).appComponent
}


/** The texts a view tree shows, depth first. */
fun View.texts(): List<String> = when (this) {
    is TextView -> if (visibility == View.VISIBLE) listOf(text.toString()) else emptyList()
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The result, running the main looper meanwhile for work observed on the main thread. */
fun <T> io.reactivex.Single<T>.await(): T {
    val observer = test()
    waitFor { observer.valueCount() > 0 || observer.errorCount() > 0 }
    observer.errors().firstOrNull()?.let { throw it }
    return observer.values().first()
}

/** Binds this device to the phone's account as the phone would, by the QR link, and logs it in. */
fun AppComponent.bindThisDevice(phone: Long = ACCOUNT_PHONE): String {
    val uniq = authenticator.authenticate().await().uniqDevice
    stub.server.AuthRoutes.confirmQr(phoneAuthMethod.getQrCheckUrl(uniq).await().result.qrUniq!!, phone)
    authenticator.authenticate().await()
    return uniq
}
