/*
 * Pairs the selector's presenter and view. The view forwards item focus, item selection, touches
 * and keys to the presenter, which answers whether it consumed them and pushes selections, the
 * current channel and the typed number back. Both also take the StageView open, close and
 * visibility-listener calls.
 */
package com.lorranix.ngtv.ui.selector

import android.view.KeyEvent
import android.view.MotionEvent
import com.lorranix.ngtv.data.models.channel.ChannelItem
import base.BaseView
import com.lorranix.ngtv.mvp.base.BasePresenter
import stage.StageView

abstract class SelectorOfChannelContract {
    internal abstract class Presenter : BasePresenter<View>(), StageView {
        abstract fun onChannelFocused(channelItem: ChannelItem, position: Int)

        abstract fun onChannelSelected(channelItem: ChannelItem, position: Int)

        abstract fun onTouchEvent(event: MotionEvent):Boolean

        abstract fun onKeyEvent(keyEvent: KeyEvent):Boolean
    }

    interface View : BaseView, StageView {
        fun showSelection(resultSelector: ChannelSelection)

        fun setSelectedItem(selectedItem: ChannelItem)

        fun showNumber(number: Int)

    }
}
