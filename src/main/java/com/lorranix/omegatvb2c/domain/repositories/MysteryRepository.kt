package com.lorranix.omegatvb2c.domain.repositories

import com.lorranix.omegatv.auth.data.api.response.ApiAnswer
import com.lorranix.omegatv.auth.data.api.response.ResponseQrBinding
import com.lorranix.omegatv.auth.data.api.response.ResponseQrCheckUrl
import com.lorranix.omegatv.auth.domain.model.AuthInfo
import io.reactivex.Single

/**
 * The provider's device activation: logging a device in, and binding it to an account by a QR
 * link or a phone number.
 */
interface MysteryRepository {

    fun login(authInfo: AuthInfo): Single<ApiAnswer>

    fun getQrCheckUrl(uniq: String): Single<ResponseQrCheckUrl>

    fun checkQrBinding(qrCode: String): Single<ResponseQrBinding>

    fun bindDeviceByPhone(uniq: String, phone: Long): Single<ResponseQrBinding>
}
