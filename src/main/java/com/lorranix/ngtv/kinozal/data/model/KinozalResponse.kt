package com.lorranix.ngtv.kinozal.data.model

import com.google.gson.annotations.SerializedName
import io.reactivex.Single

/*Ответ сервера кинозала: result "ok" и данные, или сообщение об ошибке*/
class KinozalResponse<T> {

    @SerializedName("result")
    var result: String? = null

    @SerializedName("data")
    var data: T? = null

    @SerializedName("message")
    var message: String? = null
}

/**
 * The data of an "ok" answer; any other answer, or one without data, ends in an error with the
 * server's message.
 */
fun <T : Any> convertToSuccess(response: Single<KinozalResponse<T>>): Single<T> =
    response.map { answer ->
        answer.data?.takeIf { answer.result == "ok" } ?: throw IllegalStateException(answer.message)
    }
