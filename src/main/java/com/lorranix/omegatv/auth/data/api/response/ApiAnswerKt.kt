@file:JvmName("ApiAnswerKt")

package com.lorranix.omegatv.auth.data.api.response

import com.lorranix.omegatv.auth.domain.model.DataSource
import com.lorranix.omegatv.auth.domain.model.TVSession
import com.lorranix.omegatv.auth.domain.model.toCompanyInfo
import com.lorranix.omegatv.auth.domain.model.toPromoPeriod

/**
 * The session a successful answer opens: the device (the answer's uniq, else the one that logged
 * in), its content token, where its playlist, EPG and archives are served from, its provider, and
 * the promo period when the device is not bound to an account yet.
 */
fun ApiAnswer.toTVSession(deviceUniq: String) = TVSession(
    uniqDevice = uniq ?: deviceUniq,
    clientIP = clientIP,
    companyInfo = company.toCompanyInfo(),
    token = token.orEmpty(),
    promo = promo?.toPromoPeriod(),
    dataSource = DataSource(playlistToken.orEmpty(), playlistUrl.orEmpty(), epgBaseUrl.orEmpty(), customCdn, timeshiftCdn),
    archiveKinozal = archiveKinozal
)

/** The answer as the auth store keeps it, with the event that got it. */
fun ApiAnswer.toApiAnswerBase(event: String) = ApiAnswerBase().also {
    it.errorCode = errorCode
    it.errorMsg = errorMsg
    it.uniq = uniq
    it.token = token
    it.isResponseSuccessful = isResponseSuccessful
    it.playlistUrl = playlistUrl
    it.epgBaseUrl = epgBaseUrl
    it.playlistToken = playlistToken
    it.customCdn = customCdn
    it.event = event
    it.timeshiftCdn = timeshiftCdn
    it.clientIP = clientIP
    it.company = company
    it.promo = promo
    it.typeError = typeError
}
