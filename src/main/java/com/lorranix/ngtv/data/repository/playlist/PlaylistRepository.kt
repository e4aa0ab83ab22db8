/*
 * Loads the channel playlist from either a URL-based source or the default repository, depending
 * on the configured source type, and keeps the selected channel's index, id, url and name in
 * SharedPrefManager. getPlaylist picks the branch, tells the resolution object which kind it is (1
 * or 0), and passes a successful list to onPlaylistLoaded. That method caches the list in
 * channelList, rewrites the channel table when recommendations are enabled, and hands the list to
 * the recommendation helper. A failed load is handed to resolution.fallbackOnError, whose database
 * source the init block supplies. saveChannelId reads channelList, so its result depends on a
 * playlist having loaded first.
 */
package com.lorranix.ngtv.data.repository.playlist

import android.content.Context
import com.lorranix.core.SourceType
import com.lorranix.ngtv.contracts.SourceContract
import com.lorranix.ngtv.data.database.db.AppDatabase
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistResolution
import com.lorranix.ngtv.domain.playlist.SourcesConfig
import com.lorranix.ngtv.initializereciever.ChannelWorker
import com.lorranix.ngtv.initializereciever.RecommendChannelHelper
import io.reactivex.Completable
import io.reactivex.Single
import repository.CustomPlaylistRepository
import domain.PlaylistRepository as DefaultPlaylistRepository
import repository.PlaylistStore
import repository.SharedPrefManager
import schedulers.SchedulerProvider
import ua.timomega.tv.R

class PlaylistRepository(
    private val appDatabase: AppDatabase,
    private val sharedPrefManager: SharedPrefManager,
    private val schedulerProvider: SchedulerProvider,
    private val sourceManager: SourceContract.SourceConfig,
    private val defaultPlaylistRepository: DefaultPlaylistRepository,
    private val customPlaylistRepository: CustomPlaylistRepository,
    private val resolution: DownloadPlaylistResolution,
    private val sourcesConfig: SourcesConfig,
    private val recommendChannelHelper: RecommendChannelHelper,
    private val context: Context
) : PlaylistStore {

    /**
     * Id of the channel that prioritizeChannel moves to the front and that saveChannelId stores in
     * place of the caller's id whenever it is in the last loaded list.
     */
    private val firstChannelId: Int = 4808
    /**
     * Empty until onPlaylistLoaded runs, so containsPriorityChannel returns false before the first
     * successful load.
     */
    private var channelList: List<ChannelItem> = mutableListOf()

    companion object {
        private val TAG = PlaylistRepository::class.java.simpleName
    }

    init {
        // Only a lazy database query is passed here, and nothing reads the table until someone
        // subscribes.
        resolution.setChannelsSource(getAllChannels())
    }

    private fun replaceChannels(channelItems: List<ChannelItem>) {
        // andThen starts the insert only after deleteAll completes, so old and new rows are never
        // mixed; the subscription is not returned, so callers cannot wait for it.
        clearChannels()
            .subscribeOn(schedulerProvider.io())
            .andThen(Completable.fromAction {
                insertChannels(channelItems)
            })
            .subscribe()
    }

    /**
     * Moves the priority channel to the top and shifts the key codes of the others.
     */
    private fun prioritizeChannel(channelItems: List<ChannelItem>): List<ChannelItem> {
        var items = channelItems
        if (items.isNotEmpty()) {
            var position = -1
            // The loop has no break, so if the id occurs more than once, the position of the last
            // match is used.
            for (i in items.indices) {
                if (items[i].id == firstChannelId) {
                    position = i
                }
            }
            if (position != -1) {
                val channelItem = items[position]
                // The cast requires the incoming list to be an ArrayList, and the caller's list is
                // reordered in place.
                val changedList = items as ArrayList<ChannelItem>
                changedList.remove(channelItem)
                changedList.add(0, channelItem)

                val channelItems = ArrayList<ChannelItem>()
                // Example: ids 10, 20 and the priority id with keycodes "1", "2", "3" become the
                // priority id "1", then 10 "2" and 20 "3".
                for (i in changedList.indices) {
                    val item = changedList[i]
                    if (i == 0) {
                        item.keycode = "1"
                    } else {
                        // Every keycode other than the first must be a non-null integer string,
                        // and each one is raised by one.
                        var code = item.keycode!!.toInt()
                        item.keycode = "${++code}"
                    }
                    channelItems.add(item)
                }
                items = channelItems
            }
        }
        return items
    }

    /**
     * Insert channels
     */
    private fun insertChannels(channelItems: List<ChannelItem>) {
        appDatabase.channelDao().insertAll(channelItems)
    }

    private fun containsPriorityChannel(): Boolean =
        channelList.any { it.id == firstChannelId }

    /**
     * Keeps the loaded channels, stores them if enabled and passes them on to the recommendation channel.
     */
    private fun onPlaylistLoaded(channels: List<ChannelItem>) {
        channelList = channels
        // The channel table is rewritten only when recommendations are enabled; otherwise the
        // table keeps its previous rows.
        if (sourcesConfig.isRecommendEnabled()) {
            replaceChannels(channels)
        }

        val channelWorker = ChannelWorker(context)
        // The launcher channel is found by the app name string; -1 means none exists and the
        // recommendation step is skipped.
        val channelId = channelWorker.getChannelIdByName(context.getString(R.string.app_name))
        if (channelId != -1L) {
            recommendChannels(channels, channelId)
        }
    }

    private fun recommendChannels(channelItemList: List<ChannelItem>, channelId: Long) {
        recommendChannelHelper.putChannelsToRecommend(channelItemList, channelId)
    }

    fun getAllChannels(): Single<List<ChannelItem?>> =
        appDatabase.channelDao().allChannels.firstOrError()


    override fun getChannelIndex(): Int {
        return sharedPrefManager.channelIndex
    }

    override fun getChannelId(): Int {
        return sharedPrefManager.channelId
    }

    override fun getPlaylist(): Single<List<ChannelItem>> =
        sourceManager.getSourceType().let { sourceType ->
            when (sourceType) {
                SourceType.CUSTOM, SourceType.OPERATOR, SourceType.FIRMWARE -> {
                    resolution.setSourceType(1)
                    customPlaylistRepository.loadPlaylist(sourceManager.getSourceUrl(sourceType))
                        .doOnSuccess { onPlaylistLoaded(it) }
                        .onErrorResumeNext { resolution.fallbackOnError(it) }
                }
                SourceType.DEFAULT -> {
                    resolution.setSourceType(0)
                    defaultPlaylistRepository.getPlaylist()
                        .map { prioritizeChannel(it) }
                        .doOnSuccess { onPlaylistLoaded(it) }
                        .onErrorResumeNext { resolution.fallbackOnError(it) }
                }
            }
        }


    override fun getChannelUrl(): String {
        return sharedPrefManager.channelUrl
    }

    override fun saveChannelUrl(channelUrl: String) {
        sharedPrefManager.saveChannelUrl(channelUrl)
    }

    override fun saveChannelId(channelId: Int) {
        // The argument is ignored while the priority channel is in the last loaded list.
        if (containsPriorityChannel()) {
            sharedPrefManager.saveChannelId(firstChannelId)
        } else {
            sharedPrefManager.saveChannelId(channelId)
        }
    }

    override fun getChannelName(): String {
        return sharedPrefManager.channelName
    }

    override fun clearChannelData() {
        // Both the general channel data and the stored id are cleared.
        sharedPrefManager.clearChannelData()
        sharedPrefManager.clearChannelId()
    }

    /**
     * deleteAll runs only on subscription and on the subscriber's thread.
     */
    override fun clearChannels(): Completable = Completable.fromAction { appDatabase.channelDao().deleteAll() }

    override fun saveChannelIndex(index: Int) = sharedPrefManager.saveChannelIndex(index)

    override fun saveChannelName(name: String) = sharedPrefManager.saveChannelName(name)
}
