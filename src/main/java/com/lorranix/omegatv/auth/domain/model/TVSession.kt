/*
 * Immutable value for one TV session, with equality and copy() generated from its fields.
 */
package com.lorranix.omegatv.auth.domain.model

import com.lorranix.core.session.CompanyInfo
import com.lorranix.omegatv.auth.data.api.response.ArchiveKinozal
import java.io.Serializable

/**
 * Only uniqDevice, token and dataSource must be given; the other fields default to null.
 */
data class TVSession(
    val uniqDevice: String,
    val clientIP: String? = null,
    val companyInfo: CompanyInfo? = null,
    val token: String,
    val promo: PromoPeriod? = null,
    val dataSource: DataSource,
    val archiveKinozal: ArchiveKinozal? = null
) : Serializable
