package com.lorranix.ngtv.domain.playlist

import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.domain.playlist.exception.EmptyPlaylistException
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.subjects.BehaviorSubject
import repository.PlaylistStore

/**
 * Downloads the playlist of the source in force and tells where the download stands: loading,
 * completed with its channels, or failed with the error and the action that tries again.
 */
class DownloadPlaylistManager(private val playlistStore: PlaylistStore) {

    sealed class State {
        object Loading : State()

        class Completed(val channels: List<ChannelItem>) : State()

        class Failed(val error: Throwable, val action: Action?) : State()
    }

    private var state = BehaviorSubject.create<State>()

    fun observeState(): Observable<State> = state

    /** Forgets the state of earlier downloads. */
    fun reset() {
        state = BehaviorSubject.create()
    }

    /** The channels, or an EmptyPlaylistException when the list holds none. */
    fun download(retry: Action?): Single<List<ChannelItem>> =
        playlistStore.getPlaylist()
            .flatMap { if (it.isEmpty()) Single.error(EmptyPlaylistException()) else Single.just(it) }
            .doOnSubscribe { state.onNext(State.Loading) }
            .doOnSuccess { state.onNext(State.Completed(it)) }
            .doOnError { state.onNext(State.Failed(it, retry)) }
}
