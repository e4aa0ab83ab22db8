/*
 * Gson models for one answer that describes tariffs by channel id: each TariffChannelsResponse
 * ties a tariff id to ids found in the channel list, and each channel carries a genreId beside the
 * genre list.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * Every channel of the service with its genre, and which channel ids each tariff holds.
 */
data class ChannelsTariffResponse(
    @SerializedName("tariffs")
    val tariffsResponse: List<TariffChannelsResponse>,
    @SerializedName("channels")
    val channels: List<ChannelInfoResponse>,
    @SerializedName("genres")
    val genres: List<GenreResponse>
)

/**
 * A tariff's channels are kept as ids only, so a reader has to look each one up in the channel
 * list by id.
 */
data class TariffChannelsResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("channels")
    val listChannelIds: List<Int>
)

/**
 * adultOnly and active come as Int rather than Boolean, and only hd is nullable; Gson fills a
 * missing field with null even where the Kotlin type says otherwise.
 */
data class ChannelInfoResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("names")
    val names: HashMap<String, String>,
    @SerializedName("logo")
    val logo: String,
    @SerializedName("keycode")
    val keyCode: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("aspect_ratio")
    val aspectRatio: String,
    @SerializedName("timeshift")
    val timeshift: Int,
    @SerializedName("adult_only")
    val adultOnly: Int,
    @SerializedName("active")
    val active: Int,
    @SerializedName("genre_id")
    val genreId: Int,
    @SerializedName("hd")
    val hd: Int?,
    @SerializedName("storage_time")
    val storageTimeSec: Long
)
