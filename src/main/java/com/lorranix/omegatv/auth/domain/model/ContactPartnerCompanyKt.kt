/*
 * Converts the API Company response into ContactPartnerCompany or CompanyInfo, and CompanyInfo
 * back into ContactPartnerCompany.
 */
@file:JvmName("ContactPartnerCompanyKt")

package com.lorranix.omegatv.auth.domain.model

import com.lorranix.core.session.CompanyInfo
import com.lorranix.omegatv.auth.data.api.response.Company

/**
 * A null Company gives a fixed placeholder provider with companyId 0. A non-null Company throws if
 * name, contactPhones or url is null.
 */
fun Company?.toContactPartnerCompany() = if (this != null) ContactPartnerCompany(
        name = name!!,
        phones = contactPhones!!,
        url = url!!,
        new = new,
        b2c = b2c,
        companyId = companyId,
        customerToken = customerToken
)
else ContactPartnerCompany(
        name = "Default Provider",
        phones = arrayOf(""),
        url = "www.provider.example",
        new = true,
        b2c = true,
        companyId = 0,
        customerToken = null
)

/**
 * Unlike toContactPartnerCompany, a null Company gives null here rather than a placeholder.
 */
fun Company?.toCompanyInfo() = if (this != null)
    CompanyInfo(
            name!!,
            contactPhones!!,
            url!!,
            new,
            b2c,
            companyId,
            customerToken)
else null


fun CompanyInfo.toContactPartnerCompany() = ContactPartnerCompany(
        name = name,
        phones = phones,
        url = url,
        new = new,
        b2c = b2c,
        companyId = companyId,
        customerToken = customerToken
)
