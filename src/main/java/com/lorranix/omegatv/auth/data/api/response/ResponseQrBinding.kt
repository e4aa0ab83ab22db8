/*
 * Maps a QR binding answer and reads its status as an error, wait or success flag.
 */
package com.lorranix.omegatv.auth.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Suppress("unused")
class ResponseQrBinding {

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
     * A status outside these three literals leaves every flag false.
     */
    val isError: Boolean
        get() = status == "error"

    val isWait: Boolean
        get() = status == "wait"

    val isSuccessful: Boolean
        get() = status == "ok"


    /**
     * Builds the ResponseQrCheckUrl exception from code and message without throwing it.
     */
    fun serverCheckQrException() = ResponseQrCheckUrl.ServerCheckQrException(code, message)

}
