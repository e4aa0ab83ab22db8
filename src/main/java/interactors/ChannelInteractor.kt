package interactors

import com.lorranix.ngtv.data.models.channel.ChannelItem
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Stand-in for playdata's ChannelInteractor: the channel list and the current channel, with only
 * the members playui calls.
 */
open class ChannelInteractor {
    private val channels = BehaviorSubject.createDefault(ArrayList<ChannelItem>())
    private val currentChannel = BehaviorSubject.create<ChannelItem>()

    open fun setChannels(items: List<ChannelItem>) = channels.onNext(ArrayList(items))

    open fun getAllChannels(): Observable<ArrayList<ChannelItem>> = channels.take(1)

    open fun observeCurrentChannel(): Observable<ChannelItem> = currentChannel

    open fun selectChannel(channelItem: ChannelItem) = currentChannel.onNext(channelItem)

    open fun initialize() {}

    open fun release() {}
}
