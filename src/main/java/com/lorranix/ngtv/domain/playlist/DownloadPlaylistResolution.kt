package com.lorranix.ngtv.domain.playlist

import com.lorranix.core.SourceType
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.domain.exceptions.IncorrectGeoIpException
import com.lorranix.ngtv.domain.exceptions.TvServiceUnavailableException
import com.lorranix.ngtv.domain.playlist.exception.EmptyPlaylistException
import com.lorranix.ngtv.domain.playlist.exception.GeneralPlaylistDownloadException
import com.lorranix.ngtv.domain.playlist.exception.NetworkUnavailableException
import com.lorranix.ngtv.domain.playlist.exception.NoPermissionOnReadStorageException
import com.lorranix.ngtv.domain.playlist.exception.OpenPlaylistFileException
import io.reactivex.Single
import retrofit2.HttpException
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection

/**
 * Decides what a failed playlist download gives: the channels stored from the last download when
 * there are any, else the error that tells the user why.
 */
class DownloadPlaylistResolution {

    private var channelsSource: Single<List<ChannelItem?>> = Single.just(emptyList())
    private var sourceType = 0

    fun setChannelsSource(channels: Single<List<ChannelItem?>>) {
        channelsSource = channels
    }

    /** 0 for the default source, 1 for a custom, operator or firmware one. */
    fun setSourceType(type: Int) {
        sourceType = type
    }

    fun fallbackOnError(error: Throwable): Single<List<ChannelItem>> =
        channelsSource
            .onErrorReturnItem(emptyList())
            .flatMap { stored ->
                val channels = stored.filterNotNull()
                if (channels.isNotEmpty()) Single.just(channels) else Single.error(resolve(error))
            }

    /** The error the download state reports for what went wrong. */
    fun resolve(error: Throwable): Throwable = when {
        error is HttpException && error.code() == HttpURLConnection.HTTP_FORBIDDEN -> IncorrectGeoIpException(error)
        error is HttpException && error.code() == HttpURLConnection.HTTP_UNAVAILABLE -> TvServiceUnavailableException(error)
        error is SecurityException -> NoPermissionOnReadStorageException()
        error is FileNotFoundException && sourceType == 1 -> OpenPlaylistFileException()
        error is IOException -> NetworkUnavailableException()
        error is EmptyPlaylistException -> error
        else -> GeneralPlaylistDownloadException(error, if (sourceType == 0) SourceType.DEFAULT else SourceType.CUSTOM)
    }
}
