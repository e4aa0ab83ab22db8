/*
 * Turns a channels-and-tariffs API response into domain ChannelInfo lists. Each function picks one
 * tariff, keeps the response channels whose ids are in that tariff's list, and maps each one to
 * ChannelInfo with the genre whose id matches the channel's genreId. The tariff is either the one
 * with the most channel ids or the one with a given id. A missing tariff gives an empty list. A
 * genreId that matches no genre throws.
 */
@file:JvmName("ChannelsTariffResponseKt")

package com.lorranix.omegatvb2c.data.api.response

import com.lorranix.omegatvb2c.domain.model.ChannelInfo
import com.lorranix.omegatvb2c.domain.model.Genre

/**
 * Copies fields one to one, except that keyCode becomes its string form and the genre takes only
 * the sd icon of genreResponse.
 */
fun ChannelInfoResponse.toChannelInfo(genreResponse: GenreResponse): ChannelInfo {
    return ChannelInfo(
        id = id,
        name = name,
        names = names,
        logoUrl = logo,
        keycode = keyCode.toString(),
        type = type,
        aspect = aspectRatio,
        timeshift = timeshift,
        adultOnly = adultOnly,
        isActive = active,
        genre = Genre(
            genreResponse.name,
            genreResponse.id,
            genreResponse.names,
            genreResponse.priority,
            genreResponse.icons.sd
        ),
        hd = hd,
        storageTime = storageTimeSec
    )
}

fun ChannelsTariffResponse.toListChannel(): List<ChannelInfo> {
    // If several tariffs share the largest count, maxByOrNull keeps the first of them.
    val maxTariffId =
        this.tariffsResponse.maxByOrNull { it.listChannelIds.count() }?.id ?: return emptyList()
    // If tariff ids repeat, the first tariff with this id supplies the channel list.
    val channelIds = tariffsResponse.find { it.id == maxTariffId }!!.listChannelIds
    // Channels keep their response order, and tariff ids with no matching channel are dropped.
    val channels = channels.filter { it.id in channelIds }
    return channels.map { channelInfoResponse ->
        val genreResponse = genres.find { it.id == channelInfoResponse.genreId }!!
        channelInfoResponse.toChannelInfo(genreResponse)
    }
}

fun ChannelsTariffResponse.toListChannelMax(): List<ChannelInfo> {
    var maxTariffId = this.tariffsResponse.getOrNull(0)?.id ?: return emptyList()
    var maxSizeListChannelIds = tariffsResponse[0].listChannelIds.size
    // Strict > keeps the first of equal sizes, so sizes 3, 5, 5 pick the second tariff.
    this.tariffsResponse.indices.forEach { i ->
        if (this.tariffsResponse[i].listChannelIds.size > maxSizeListChannelIds) {
            maxTariffId = tariffsResponse[i].id
            maxSizeListChannelIds = tariffsResponse[i].listChannelIds.size
        }
    }
    val maxTariff = this.tariffsResponse.find { it.id == maxTariffId } ?: return emptyList()
    val channelIds = maxTariff.listChannelIds
    val channels = channels.filter { it.id in channelIds }
    return channels.map { channelInfoResponse ->
        val genreResponse = genres.find { it.id == channelInfoResponse.genreId }!!
        channelInfoResponse.toChannelInfo(genreResponse)
    }
}

fun ChannelsTariffResponse.toListChannel(tariffId: Int): List<ChannelInfo> {
    // An unknown tariffId gives an empty list, not an error.
    val tariff = this.tariffsResponse.find { it.id == tariffId } ?: return emptyList()
    val channelIds = tariff.listChannelIds
    val channels = channels.filter { it.id in channelIds }
    return channels.map { channelInfoResponse ->
        val genreResponse = genres.find { it.id == channelInfoResponse.genreId }!!
        channelInfoResponse.toChannelInfo(genreResponse)
    }
}
