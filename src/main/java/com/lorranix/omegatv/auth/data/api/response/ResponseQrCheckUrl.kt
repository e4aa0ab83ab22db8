/*
 * Maps a QR answer with top-level status fields and a nested Result; isError and
 * serverCheckQrException both treat a blank link as failure.
 */
package com.lorranix.omegatv.auth.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseQrCheckUrl {
    /**
     * Carries the server code; msg also becomes the exception message.
     */
    class ServerCheckQrException(
        val code: Int?,
        val msg: String?
    ) : Exception(msg)

    @Expose
    @SerializedName("status")
    private var status: String? = null

    @Expose
    @SerializedName("message")
    private var message: String? = null

    @Expose
    @SerializedName("code")
    private var code: Int? = null

    /**
     * Defaults to an empty Result, so a missing result key leaves a blank link.
     */
    @Expose
    @SerializedName("result")
    val result = Result()

    /**
     * @return true if status not equals "ok" or checkLink is null/blank
     */
    val isError: Boolean get() = status != "ok" || result?.link.isNullOrBlank()

    /**
     * A blank link wins over status and gives code -1; otherwise the server code and message pass
     * through.
     */
    fun serverCheckQrException() = if (result?.link.isNullOrBlank()) {
        ServerCheckQrException(-1, "checkLink is empty")
    } else {
        ServerCheckQrException(code, message)
    }

    class Result {
        @Expose
        @SerializedName("qr_code")
        var qrUniq: String? = null
            private set

        @Expose
        @SerializedName("qr_png")
        var qrPng: String? = null
            private set

        @Expose
        @SerializedName("link")
        val link = ""

        @Expose
        @SerializedName("time")
        val time = System.currentTimeMillis()

        @Expose
        @SerializedName("timeout")
        val timeOutSec: Long = 60L
    }
}
