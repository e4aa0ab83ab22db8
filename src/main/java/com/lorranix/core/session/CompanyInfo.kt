package com.lorranix.core.session

import java.io.Serializable

/**
 * The provider company a device is served by, with its support contacts.
 */
class CompanyInfo(
    val name: String,
    val phones: Array<String>,
    val url: String,
    val new: Boolean,
    val b2c: Boolean,
    val companyId: Int,
    val customerToken: String?
) : Serializable
