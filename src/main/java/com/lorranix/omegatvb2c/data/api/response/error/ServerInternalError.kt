package com.lorranix.omegatvb2c.data.api.response.error

/**
 * An answer of the B2C API whose code is not 0: statusCode and messageError are the server's
 * "code" and "msg".
 */
class ServerInternalError(
    val statusCode: Int,
    val messageError: String
) : Exception("$statusCode: $messageError") {

    companion object {
        /** The account's token is missing, unknown or expired. */
        const val TOKEN_EXPIRED = 401
    }
}
