package interactors

import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.subjects.BehaviorSubject
import repository.PlaylistStore
import schedulers.SchedulerProvider
import utils.RxUtils

/**
 * The channels of the playlist and the one playing: initialize downloads the playlist and selects
 * the last watched channel (the first one when it is gone), selectChannel switches and remembers it.
 */
class ChannelInteractor(
    private val downloadPlaylistManager: DownloadPlaylistManager,
    private val playlistStore: PlaylistStore,
    private val schedulerProvider: SchedulerProvider
) : domain.ChannelSource {
    private var channels = BehaviorSubject.create<ArrayList<ChannelItem>>()
    private var currentChannel = BehaviorSubject.create<ChannelItem>()
    private var download: Disposable? = null
    @Volatile private var requestedChannelId: Int? = null

    /**
     * A new launcher starts clean: no channels, channel or download state of an earlier one. The
     * next download plays channelId (the channel a re-created launcher saved) when it is given.
     */
    fun reset(channelId: Int?) {
        release()
        channels = BehaviorSubject.create()
        currentChannel = BehaviorSubject.create()
        downloadPlaylistManager.reset()
        requestedChannelId = channelId
    }

    fun initialize() {
        RxUtils.dispose(download)
        download = downloadPlaylistManager.download(Action { initialize() })
            .subscribeOn(schedulerProvider.io())
            .subscribe({ onChannelsLoaded(it) }, { })
    }

    fun release() {
        RxUtils.dispose(download)
        download = null
    }

    private fun onChannelsLoaded(items: List<ChannelItem>) {
        channels.onNext(ArrayList(items))
        val lastId = requestedChannelId?.takeIf { id -> items.any { it.id == id } } ?: playlistStore.getChannelId()
        requestedChannelId = null
        selectChannel(items.firstOrNull { it.id == lastId } ?: items.first())
    }

    /** A channel asked for by id (a home-screen card): selected now when loaded, and by the next load instead of the last one. */
    fun selectChannelById(channelId: Int) {
        requestedChannelId = channelId
        channels.value?.firstOrNull { it.id == channelId }?.let { selectChannel(it) }
    }

    fun observeDownloadState(): Observable<DownloadPlaylistManager.State> = downloadPlaylistManager.observeState()

    fun observeCurrentChannel(): Observable<ChannelItem> = currentChannel

    /** The channels of the last download, once. */
    fun getAllChannels(): Observable<ArrayList<ChannelItem>> = channels.take(1)

    fun selectChannel(channel: ChannelItem) {
        val index = channels.value?.indexOf(channel) ?: -1
        if (index >= 0) playlistStore.saveChannelIndex(index)
        channel.id?.let { playlistStore.saveChannelId(it) }
        channel.url?.let { playlistStore.saveChannelUrl(it) }
        playlistStore.saveChannelName(channel.name)
        currentChannel.onNext(channel)
    }
}
