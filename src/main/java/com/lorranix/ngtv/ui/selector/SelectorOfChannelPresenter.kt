/*
 * Turns typed numbers into a focused row of the channel list and commits a channel when the
 * selector closes. Each number from NumberKeyInput drives a lookup over the cached or freshly
 * loaded list, and the resulting ChannelSelection reaches the view on the main thread. Focus
 * reports keep selectedChannel, selectedPosition and the typed number in step. While open, each
 * key-down or touch restarts a delayed message that commits and closes, and close reports
 * analytics, resets session state and hides the view.
 */
package com.lorranix.ngtv.ui.selector

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import logging.Log
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import interactors.ChannelInteractor
import schedulers.SchedulerProvider
import stage.StageView
import utils.RxUtils

internal class SelectorOfChannelPresenter(private val interactor: ChannelInteractor,
                                          private val schedulerProvider: SchedulerProvider,
                                          private val appAnalytics: AppAnalytics) : SelectorOfChannelContract.Presenter(), NumberKeyInput.OnChangeNumberListener {
    /**
     * Kept here so bindView can hand it to a view bound after the listener was set.
     */
    private var stageListener:StageView.OnStageChangedListener? = null
    private var selectedPosition = NO_SELECTED_POSITION
    private var selectedChannel: ChannelItem? = null
    private var channelChanged = false;
    /**
     * Holds a channel chosen by item selection; it outranks the typed number in
     * applyPendingChannel.
     */
    private var pendingChannel:ChannelItem? = null
    private var lookup: Disposable? = null

    private val viewOf: SelectorOfChannelContract.View?
        get() = view()

    /**
     * Its list is empty, so it is never found, and showing it hides the list.
     */
    private val selection = ChannelSelection(-1, ArrayList())
    private var channelList: ArrayList<ChannelItem>? = null
    private val keyInput = NumberKeyInput().apply {
        setOnChangeNumberListener(this@SelectorOfChannelPresenter)
    }

    // Hides the selector once no input has arrived for HIDE_PANEL_DELAY
    private val handler = Handler(Looper.getMainLooper(), { msg ->
        if (msg.what == HIDE_MESSAGE_WHAT) {
            applyPendingChannel()
            close()
            return@Handler true
        }
        false
    })

    /**
     * The hide timer is scheduled even when no view is bound and only an error is reported.
     */
    override fun open() {
        viewOf?.open() ?: Log.error().report("selectorKeyCodeView")
        handler.sendEmptyMessageDelayed(HIDE_MESSAGE_WHAT, HIDE_PANEL_DELAY)
    }

    override fun isOpen():Boolean = viewOf?.isOpen() ?: false

    override fun onNumberChanged(number: Int) {
        viewOf?.showNumber(number)

        // Reuses the cached channel list after the first load. resetState drops the cache on every
        // close, so the next session loads it again. Only the latest number's lookup lands, and none
        // after a close.
        RxUtils.dispose(lookup)
        lookup = loadAllChannels()
                .subscribeOn(schedulerProvider.io())
                .flatMapSingle { channels -> Single.just(ChannelSelection(number, channels)) }
                .observeOn(schedulerProvider.main())
                // The typed channel stands focused even when its row held focus before the new
                // layout, whose report then had no position.
                .doOnNext { selection -> if (selection.found) onChannelFocused(selection.channels[selection.selectedIndex], selection.selectedIndex) }
                .doOnNext { selection -> viewOf?.showSelection(selection) }
                // A failed lookup leaves the typed number without a list.
                .subscribe({ }, { })
    }

    /**
     * setView comes first so the current-channel subscription and the listener hand-off reach this
     * view.
     */
    override fun bindView(view: SelectorOfChannelContract.View) {
        setView(view)
        subscribeOnUpdates()
        view.setOnStageChangedListener(stageListener)
    }

    /**
     * close runs before the view is dropped, so analytics and the view's close still happen.
     */
    override fun unbindView() {
        log("unbindView")
        close()
        clearDisposables()
        viewOf?.setOnStageChangedListener(null)
        setView(null)
    }

    /**
     * Only key-down is handled, and key-up falls through to the view's default dispatch. The timer
     * restarts only while the selector is open; otherwise a pending one is just cancelled. Keys
     * other than digits and delete go on to the list.
     */
    override fun onKeyEvent(keyEvent: KeyEvent):Boolean {
        if (keyEvent.action == KeyEvent.ACTION_DOWN) {
            cancelHideTimer()
            if (isOpen())
                handler.sendEmptyMessageDelayed(HIDE_MESSAGE_WHAT, HIDE_PANEL_DELAY)
            return keyInput.handleKeyCode(keyEvent.keyCode)
        }
        return false
    }

    /**
     * The view ignores this result, so touches only restart the hide timer.
     */
    override fun onTouchEvent(event: MotionEvent):Boolean {
        cancelHideTimer()
        if (isOpen())
            handler.sendEmptyMessageDelayed(HIDE_MESSAGE_WHAT, HIDE_PANEL_DELAY)
        return true;

    }

    override fun setOnStageChangedListener(listener: StageView.OnStageChangedListener?) {
        stageListener = listener;
    }

    /**
     * setNumber does not notify, so mirroring the focused keycode starts no new lookup. Focusing
     * keycode "12" and then typing 3 gives 123. A null keycode shows 0.
     */
    override fun onChannelFocused(channelItem: ChannelItem, position: Int) {
        viewOf?.showNumber(channelItem.keycode?.toInt() ?: 0)
        keyInput.setNumber(channelItem.keycode?.toInt()?:0)
        selectedChannel = channelItem
        selectedPosition = position

    }

    override fun onChannelSelected(channelItem: ChannelItem, position: Int) {
        pendingChannel = channelItem
        applyPendingChannel()
        close()
    }

    /**
     * Deleting the last digit closes the selector.
     */
    override fun onNumberCleared() {
        viewOf?.showNumber(0)
        close()
    }

    private fun subscribeOnUpdates() {
        subscribeOnUpdateCurrentChannel()
    }

    /**
     * Each current channel emitted is passed to the view as its selected item.
     */
    private fun subscribeOnUpdateCurrentChannel() {
        clearDisposables()
        val subscribe = interactor.observeCurrentChannel()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .doOnComplete { onCurrentChannelDisposed() }
                .subscribe { item ->
                    viewOf?.setSelectedItem(item)
                }

        addDisposable(subscribe)
    }

    private fun onCurrentChannelDisposed() {
        log("Dispose: from currentChannel")
    }

    /**
     * The first call of a session fetches the list and caches each emitted list; later calls emit
     * the cache.
     */
    private fun loadAllChannels(): Observable<ArrayList<ChannelItem>> {
        return if (channelList != null) {
            Observable.just(channelList!!)
        } else {
            interactor.getAllChannels()

                    .doOnNext { items -> setChannelList(items) }
        }
    }

    private fun setChannelList(items: ArrayList<ChannelItem>) {
        channelList = items
    }

    /**
     * Disposing the lookup first keeps a late result from refilling the hidden list.
     * keyInput.clear does not notify, so onNumberCleared does not call close again.
     */
    private fun resetState() {
        RxUtils.dispose(lookup)
        viewOf?.showSelection(selection)
        keyInput.clear()
        channelList = null;
        pendingChannel = null;
        channelChanged = false;
        selectedChannel = null
        selectedPosition = NO_SELECTED_POSITION;
    }

    /**
     * An item-selected channel wins. Otherwise the focused channel is committed only if its cached
     * row still carries the typed number. With row 4 keyed "12" focused, typing 12 commits it;
     * after typing 125, getNumber no longer matches and nothing is selected.
     */
    private fun applyPendingChannel(){
        if(null != pendingChannel){
               interactor.selectChannel(pendingChannel!!)
               Log.debug().logKeyCode(pendingChannel?.keycode)
               channelChanged = true
            }
        else if(NO_SELECTED_POSITION != selectedPosition){
            var channelList = channelList;
            if(null != channelList && !channelList.isNullOrEmpty() && channelList.size > selectedPosition &&
                channelList[selectedPosition].keycode?.toIntOrNull() == keyInput.getNumber() && null != selectedChannel) {
                interactor.selectChannel(selectedChannel!!)
                Log.debug().logKeyCode(selectedChannel?.keycode)
                channelChanged = true
            }
        }

    }

    private fun cancelHideTimer(){
        handler.removeMessages(HIDE_MESSAGE_WHAT)
    }

    /**
     * Analytics are reported only while the selector is open, so a second close, such as
     * unbindView after the timer, reports nothing. The timer cancel, the reset and the view close
     * run every time.
     */
    override fun close(){
        if(isOpen()) {
            appAnalytics.trackSelectorClosed(channelChanged)
            if(true == channelChanged){
                appAnalytics.trackChannelChanged()
            }
            channelChanged = false
        }
        cancelHideTimer()
        resetState()
        viewOf?.close();
    }


    companion object {

        private val HIDE_PANEL_DELAY = 3000L
        private val HIDE_MESSAGE_WHAT = 105;
        private val NO_SELECTED_POSITION = -1
    }
}
