package com.lorranix.omegatv.auth.domain

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.session.DeviceHeaderInterceptor
import com.google.gson.Gson
import com.lorranix.omegatv.auth.data.api.response.ApiAnswer
import com.lorranix.omegatv.auth.data.api.response.DeviceBindInfo
import com.lorranix.omegatv.auth.data.api.response.toApiAnswerBase
import com.lorranix.omegatv.auth.data.api.response.toTVSession
import com.lorranix.omegatv.auth.domain.model.AuthInfo
import com.lorranix.omegatv.auth.domain.model.TVSession
import com.lorranix.omegatvb2c.PhoneAuthMethod
import com.lorranix.omegatvb2c.domain.repositories.MysteryRepository
import dao.AuthDao
import io.reactivex.Single
import logging.AppLogger
import schedulers.SchedulerProvider
import storage.AppStorage
import java.util.UUID

/**
 * Logs this device in to the provider's activation server and turns the answer into its TV
 * session. A provider that serves B2C accounts also gives the device a customer token: the device
 * then logs into that account too. Every answer is kept in the auth store.
 */
class Authenticator(
    private val context: Context,
    private val mysteryRepository: MysteryRepository,
    private val phoneAuthMethod: PhoneAuthMethod,
    private val authDao: AuthDao,
    private val appStorage: AppStorage,
    private val schedulerProvider: SchedulerProvider
) {

    /** The server refused the device: the answer says why (error code, message, trashed type). */
    class RefusedException(val answer: ApiAnswer) : Exception(answer.errorMsg)

    /**
     * The identity the device logs in with: made once (its uniq also kept under UNIQ_KEY, which
     * the device headers send) and read from the auth store after that.
     */
    fun getAuthInfo(): AuthInfo = authDao.getAuthInfo() ?: AuthInfo().apply {
        uniq = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: UUID.randomUUID().toString()
        model = Build.MODEL.orEmpty()
        version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        platform = "android"
        info = Build.VERSION.SDK_INT.toString()
        authDao.insertAuthInfo(this)
        appStorage.putString(AppStorage.UNIQ_KEY, Gson().toJson(DeviceHeaderInterceptor.UniqParser(uniq)))
    }

    /**
     * The device's TV session; a promo session (TVSession.promo set) while the device is not bound
     * to an account. Fails with RefusedException when the server refuses the device.
     */
    fun authenticate(): Single<TVSession> =
        Single.fromCallable { getAuthInfo() }
            .subscribeOn(schedulerProvider.io())
            .flatMap { info -> mysteryRepository.login(info).map { answer -> onAnswer(info, answer) } }
            .flatMap { session -> loginAccount(session).toSingleDefault(session) }

    private fun onAnswer(info: AuthInfo, answer: ApiAnswer): TVSession {
        authDao.insertApiAnswer(answer.toApiAnswerBase(EVENT_LOGIN))
        if (!answer.isResponseSuccessful) throw RefusedException(answer)
        answer.company?.let { company ->
            authDao.insertDeviceBindInfo(DeviceBindInfo().apply {
                idCompany = company.companyId
                newDevice = company.new
                b2c = company.b2c
            })
        }
        return answer.toTVSession(info.uniq)
    }

    /** A failed account login leaves the TV session as it is: only the account pages need it. */
    private fun loginAccount(session: TVSession) =
        session.companyInfo?.takeIf { it.b2c }?.customerToken?.let { token ->
            phoneAuthMethod.login(token).ignoreElement()
                .doOnError { AppLogger.error(it) }
                .onErrorComplete()
        } ?: io.reactivex.Completable.complete()

    companion object {
        const val EVENT_LOGIN = "login"
    }
}
