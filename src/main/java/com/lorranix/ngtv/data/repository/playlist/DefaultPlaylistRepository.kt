/*
 * Builds the channel list by loading the current source's playlist through DefaultPlaylistClient
 * and, depending on auth and tariff settings, zipping it with tariff channels from
 * TariffRepository. When the two-transcoder feature is on, that result is zipped again with a
 * transcoder list that splits matched channels into one entry per quality. Every branch returns an
 * RxJava Single, and each result passes through applyLocalizedNames, which localizes names in
 * place and filters the list. Failures of the license-URL coroutine are shown as an error through
 * the Router.
 */
package com.lorranix.ngtv.data.repository.playlist

import com.google.gson.Gson
import com.lorranix.core.AuthConfig
import com.lorranix.core.SessionManager
import com.lorranix.ngtv.contracts.SourceContract
import com.lorranix.ngtv.data.models.categories.PlaylistCategory
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.channel.ChannelItemTwoTranscoder
import com.lorranix.ngtv.domain.helpers.ContextHolder
import com.lorranix.ngtv.domain.playlist.SourcesConfig
import com.lorranix.omegatv.auth.domain.model.LicenseInfo
import com.lorranix.omegatvb2c.domain.model.ChannelInfo
import com.lorranix.omegatvb2c.domain.model.Tariff
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import utils.UtilsChannels
import domain.PlaylistRepository
import interactors.Router
import repository.SharedPrefManager
import storage.AppStorage
import api.DefaultPlaylistClient
import features.FeaturesManager
import features.Feature
import io.reactivex.schedulers.Schedulers
import java.util.Locale

internal class DefaultPlaylistRepository(
        private val defaultPlaylistClient: DefaultPlaylistClient,
        private val tariffRepository: TariffRepository,
        private val sourceManager: SourceContract.SourceConfig,
        private val contextHolder: ContextHolder,
        private val authConfig: AuthConfig,
        private val appStorage: AppStorage,
        private val sourcesConfig: SourcesConfig,
        private val featuresManager: FeaturesManager,
        private val sessionManager: SessionManager,
        private val sharedPrefManager: SharedPrefManager,
        private val dialogManager: Router
) : PlaylistRepository {

    /**
     * Attached to the license-URL coroutine so an exception there is shown through the Router
     * rather than crashing; the playlist Single returned beside it is unaffected.
     */
    private val exceptionHandler = CoroutineErrorHandler(this)
    private class CoroutineErrorHandler(private val repository: DefaultPlaylistRepository) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            repository.logError("Exception handled: ${exception.localizedMessage}")
        }
    }

    /**
     * The feature flag is read on each call, so toggling it changes the next playlist load without
     * rebuilding the repository.
     */
    override fun getPlaylist(): Single<List<ChannelItem>> =
            if(featuresManager.isEnabled(Feature.twoTranscoder())) getCombinedPlaylist() else getPlaylistDefault()

    private fun getPlaylistDefault(): Single<List<ChannelItem>> {
        // Read once per call and used both for the request and for localizing names, so both sides
        // of a zip see the same language.
        val language = Locale.getDefault().language
        // обработка дефолтной и пустой лицензии
        return if(!sourcesConfig.isTariffEnabled() && !authConfig.isOmegaB2c) {
            // сохраняем ссылку на страницу лицензии
            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                // Fire-and-forget on Dispatchers.IO: the playlist Single below neither waits for
                // nor fails with the license-info save.
                val regex = Regex("")
                // With no session or provider this falls back to an empty string; a missing
                // companyId is interpolated by Kotlin as the text null.
                val baseUrl = regex.find(sessionManager.currentSession?.provider?.url ?: "")?.value ?: ""
                val licenseUrl = "${baseUrl}v1/catalog/message/${sessionManager.currentSession?.provider?.companyId}/license.html"
                sharedPrefManager.setLicenseInfo(LicenseInfo("", licenseUrl))
            }
            val playlistObservable =
                    defaultPlaylistClient.getApi().getPlaylist(sourceManager.getCurrentSource(), language, EMPTY)
                            .subscribeOn(Schedulers.io())
            playlistObservable.map { channels ->
                channels.applyLocalizedNames(language)
            }
        } else {
            if(authConfig.isOmegaB2c || authConfig.isOnlyB2C){
                // A tariff that parses to null makes the price check below false, so the plain
                // playlist branch is taken.
                val tariff = Gson().fromJson(appStorage.getString(AppStorage.KEY_TARIFF), Tariff::class.java)
                if(tariff?.pricePerMonth == 0F){
                    // Calling equals on a nullable userId returns false for null, so sessions
                    // without a user id go to the zipped branch.
                    if(sessionManager.currentSession?.userId.equals("FAILOVER")){
                        val playlistObservable = defaultPlaylistClient.getApi().getPlaylist(sourceManager.getCurrentSource(), language, EMPTY)
                                .subscribeOn(Schedulers.io())
                        playlistObservable.map { channels ->
                            channels.applyLocalizedNames(language)
                        }
                    } else {
                        // No subscribeOn here: the one on the zip below moves subscription of both
                        // sources to the IO scheduler.
                        val presetObservable = defaultPlaylistClient.getApi().getPlaylist(sourceManager.getCurrentSource(), language, EMPTY)
                        val tariffChannelsObservable = tariffRepository
                                .getListChannelsByMaxTariff()

                        val combiner = createMerger()

                        // Single.zip emits only when both sources succeed; an error from either
                        // fails the whole playlist.
                        Single.zip(presetObservable, tariffChannelsObservable, combiner)
                                .subscribeOn(Schedulers.io())
                                .map { channels ->
                                    channels.applyLocalizedNames(language)
                                }
                    }
                } else {
                    val playlistObservable = defaultPlaylistClient.getApi().getPlaylist(sourceManager.getCurrentSource(), language, EMPTY)
                            .subscribeOn(Schedulers.io())
                    playlistObservable.map { channels ->
                        channels.applyLocalizedNames(language)
                    }
                }
            } else {
                // Same merge as the free B2C path, but with getListChannelsOfBiggerTariff instead
                // of getListChannelsByMaxTariff.
                val presetObservable = defaultPlaylistClient.getApi().getPlaylist(sourceManager.getCurrentSource(), language, EMPTY)
                val tariffChannelsObservable = tariffRepository
                        .getListChannelsOfBiggerTariff()

                val combiner = createMerger()

                Single.zip(presetObservable, tariffChannelsObservable, combiner)
                        .subscribeOn(Schedulers.io())
                        .map { channels ->
                            channels.applyLocalizedNames(language)
                        }
            }
        }
    }

    private fun getCombinedPlaylist(): Single<List<ChannelItem>> {
        val transcoderPlaylistObservable = defaultPlaylistClient.getApi().getPlaylistTwoTranscoder("https://cdn.example/playlist_only_two_transcoder/list.json")

        // The default playlist is already localized and filtered here, so quality suffixes are
        // appended to localized names.
        return Single.zip(
                getPlaylistDefault(),
                transcoderPlaylistObservable,
                createTranscoderMerger()
        )

    }

    private fun createTranscoderMerger(): BiFunction<List<ChannelItem>, List<ChannelItemTwoTranscoder>, List<ChannelItem>> {
        return BiFunction { defaultChannels, transcoderChannels ->
            applyTranscoderUrls(defaultChannels, transcoderChannels)
        }
    }

    /**
     * Expands each default channel that has a transcoder entry into one item per quality key, in
     * the iteration order of urls; unmatched channels keep their place unchanged.
     */
    private fun applyTranscoderUrls(defaultChannels: List<ChannelItem>, transcoderChannels: List<ChannelItemTwoTranscoder>): List<ChannelItem> {
        val resultList = ArrayList<ChannelItem>()

        defaultChannels.forEach { primaryChannel ->
            val matchingTranscoder = transcoderChannels.find { it.id == primaryChannel.id }
            if (matchingTranscoder != null) {
                matchingTranscoder.urls.keys.forEachIndexed { index, quality ->
                    val newId = (primaryChannel.id ?: 0) + index * 100000
                    val newName = "${primaryChannel.name} $quality"
                    val newNames = primaryChannel.names.mapValues { (_, value) -> "$value $quality"}
                    val newUrl = matchingTranscoder.urls[quality]

                    // A matched channel with a null category throws here, which fails the zipped
                    // Single.
                    val newChannelItem = ChannelItem.create(
                            newId,
                            newName,
                            newNames,
                            newUrl,
                            primaryChannel.logo,
                            primaryChannel.keycode?:"0",
                            primaryChannel.category!!,
                            "0",
                            primaryChannel.type, 0, 0,
                            primaryChannel.hd, primaryChannel.storageTimeSec
                    )

                    resultList.add(newChannelItem)
                }
            } else {
                resultList.add(primaryChannel)
            }
        }
        return resultList
    }

    /**
     * Appends active tariff channels not already in the playlist after the playlist channels,
     * marking them paid. Example: 3 playlist channels and 4 tariff channels, 3 active with one
     * already present, give 5 items.
     */
    private fun createMerger(): BiFunction<List<ChannelItem>, List<ChannelInfo>, List<ChannelItem>> {
        return BiFunction { playlistChannels, tariffChannels ->
            val activeChannels = tariffChannels.filter { it.isActive == 1 }.map {
                with(it) { toChannelItem() }
            }.filter { !playlistChannels.contains(it) }

            activeChannels.forEach {
                // Only appended channels are flagged; channels already in the playlist keep their
                // flag.
                it.isPaidChannel = true
            }
            (ArrayList(playlistChannels) + activeChannels)
        }
    }

    /**
     * Mutates name on the original items, then returns a filtered copy; the receiver list keeps
     * its length.
     */
    private fun List<ChannelItem>.applyLocalizedNames(locale: String): List<ChannelItem> {
        val utilsChannels = UtilsChannels()
        for (channelItem in this) {
            // Runs before filtering, so channels dropped below are renamed too.
            channelItem.name = utilsChannels.getLocalizedName(channelItem.name, channelItem.names, locale)
        }

        // Filter choice depends on sourcesConfig: either drop channels lacking a keycode, or keep
        // only channels whose type equals the compared literal.
        return if (sourcesConfig.isDefaultChannelsEnabled()) {
            val copy = ArrayList(this)
            var i = 0
            // The index is not advanced after removeAt because the next item shifts into position
            // i.
            while (i < copy.size) {
                if (copy[i].keycode == null) {
                    copy.removeAt(i)
                    continue
                }
                i++
            }

            copy
        } else {
            val modifiedChannelList = ArrayList(this)
            val iterator = modifiedChannelList.iterator()
            while (iterator.hasNext()) {
                val channelItem = iterator.next()
                // Each channel whose type differs from the literal is logged and removed through
                // the iterator, avoiding concurrent modification.
                if ("" != channelItem.type) {
                    Logger.debug(DefaultPlaylistRepository::class.java.simpleName, "Removing default channel: $channelItem")
                    iterator.remove()
                }
            }
            modifiedChannelList
        }
    }

    /**
     * Converts a tariff channel with no stream URL; the genre maps to the category with its
     * priority as ordering, and the name is localized with the locale at call time.
     */
    fun ChannelInfo.toChannelItem(): ChannelItem {
        val language = Locale.getDefault().language
        return ChannelItem.create(
                id,
                UtilsChannels().getLocalizedName(name, names, language),
                names,
                null,
                logoUrl,
                keycode,
                PlaylistCategory(
                        name = genre.name,
                        id = genre.id,
                        names = genre.names,
                        ordering = genre.priority,
                        iconUrl = genre.iconUrl
                ),
                aspect,
                type,
                timeshift,
                adultOnly,
                hd,
                storageTime
        )
    }

    /**
     * Shows the text to the user through the Router's error display.
     */
    private fun logError(s: String){
        dialogManager.showError(s)
    }

    companion object {
        private val EMPTY = ""
        private val defaultQuality = "high"
    }
}
