/*
 * Requests a timeshift source for a channel id and a timestamp and turns the reply into a stream
 * address. The playlist token and the timeshift CDN prefix come from the current session; without
 * a token the method returns a failed Single at once. A failed request becomes
 * TimeshiftSourceException when it is a 404 and is otherwise passed on. A response that reports
 * success yields the CDN prefix joined to its m3u8 path, while any other response fails with
 * "Invalid Response".
 */
package com.lorranix.ngtv.data.repository.timeshift

import com.google.gson.Gson
import com.lorranix.core.SessionManager
import com.lorranix.ngtv.api.timeshift.response.ErrorResponse
import com.lorranix.ngtv.api.timeshift.response.TimeshiftResponse
import com.lorranix.ngtv.contracts.SourceContract
import com.lorranix.ngtv.domain.catchup.exception.TimeshiftSourceException
import com.lorranix.ngtv.domain.helpers.ContextHolder
import com.lorranix.ngtv.domain.playlist.SourcesConfig
import io.reactivex.Single
import java.net.HttpURLConnection
import resources.AppService
import retrofit2.HttpException
import timeshift.TimeshiftClient

class DefaultTimeshiftRepository(
    private val timeshiftClient: TimeshiftClient,
    private var resourceProvider: AppService,
    private val sourceManager: SourceContract.SourceConfig,
    private val contextHolder: ContextHolder,
    private val sourcesConfig: SourcesConfig,
    private val sessionManager: SessionManager
) {


    /**
     * Method to get the source for playing Timeshift.
     *
     * @param callback Callback if needed.
     */
    fun getSource(id: Int, timestamp: Long, callback: ((TimeshiftResponse) -> Unit)? = null): Single<String> {
        // This stays null when the session has no token, which sends the method to the error
        // return at the end.
        var resultSingle: Single<String>? = null
        val token = sessionManager.currentSession?.contentHolder?.playlistToken
        val cdn = sessionManager.currentSession?.contentHolder?.timeshiftCdn
        token?.let {
            // Building the request performs no network call; the call is made only when the
            // returned Single is subscribed.
            val request = timeshiftClient.api().getSource(token, id, timestamp)
            resultSingle = request
                    .onErrorResumeNext { throwable ->
                        if (throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                            // A 404 body is parsed as ErrorResponse so that its code and message
                            // reach the caller inside TimeshiftSourceException; an empty or non-JSON
                            // body gives it without them. Any other error is passed on unchanged.
                            val errorBody = throwable.response()?.errorBody()?.string()
                            val errorResponse = runCatching { Gson().fromJson(errorBody, ErrorResponse::class.java) }.getOrNull()
                            Single.error(TimeshiftSourceException(errorResponse?.errorCode, errorResponse?.message))
                        } else if (throwable is HttpException && throwable.code() == 502){
                            Single.error(throwable)
                        }
                        else {
                            Single.error(throwable)
                        }
                    }
                    .flatMap {
                        // The callback sees every response that arrives, successful or not, before
                        // the success check.
                        callback?.invoke(it)
                        if (it.isSuccessful) {
                            // The prefix and the path are joined directly, with no separator
                            // added.
                            Single.just(cdn + it.m3u8)
                        } else {
                            Single.error(TimeshiftSourceException(message = "Invalid Response"))
                        }
                    }

        }
        return resultSingle ?: Single.error(TimeshiftSourceException(message = "playlist token is null"))
    }

}
