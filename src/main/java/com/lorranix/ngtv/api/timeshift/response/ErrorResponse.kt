package com.lorranix.ngtv.api.timeshift.response

import com.google.gson.annotations.SerializedName

/** The timeshift server's answer when it has no archive for the request. */
class ErrorResponse(
    @SerializedName("error_code") val errorCode: Int? = null,
    @SerializedName("message") val message: String? = null
)
