package com.lorranix.omegatvb2c

import app.session.B2CSessionManager
import com.lorranix.omegatv.auth.data.api.response.ResponseQrBinding
import com.lorranix.omegatv.auth.data.api.response.ResponseQrCheckUrl
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository
import com.lorranix.omegatvb2c.domain.repositories.MysteryRepository
import com.lorranix.omegatvb2c.domain.session.B2CSession
import io.reactivex.Single

/**
 * Binding this device to a B2C account from the account's phone, and logging into that account:
 * the device shows a QR link the phone opens (or is bound by the account's phone number), then
 * logs in with the customer token its provider gives it.
 */
class PhoneAuthMethod(
    private val mysteryRepository: MysteryRepository,
    private val authRepository: AuthRepository,
    private val sessionManager: B2CSessionManager
) {

    /** The link (and its QR code) that binds the device to the account of the phone opening it. */
    fun getQrCheckUrl(uniq: String): Single<ResponseQrCheckUrl> = mysteryRepository.getQrCheckUrl(uniq)

    /** Whether the phone has bound the device yet: wait, ok or error. */
    fun checkQrBinding(qrCode: String): Single<ResponseQrBinding> = mysteryRepository.checkQrBinding(qrCode)

    /** Binds the device to the account of the phone number; true when the server bound it. */
    fun bindDeviceByPhone(uniq: String, phone: Long): Single<Boolean> =
        mysteryRepository.bindDeviceByPhone(uniq, phone).map { it.isSuccessful }

    /** Logs into the account and keeps its session. */
    fun login(customerToken: String): Single<B2CSession> =
        authRepository.login(customerToken).doOnSuccess { sessionManager.saveSession(it) }

    fun isLoggedIn(): Boolean = sessionManager.hasSession()
}
