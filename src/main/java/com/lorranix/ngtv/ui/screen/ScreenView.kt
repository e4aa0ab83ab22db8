package com.lorranix.ngtv.ui.screen

import stage.StageView

/**
 * An overlay of the playback screen: a StageView that tells whether it is really on screen and
 * hands the clicks of its home and menu buttons to a listener.
 */
interface ScreenView : StageView {

    fun isShownOnScreen(): Boolean

    interface InteractionListener {
        fun onHomeClick()

        fun onMenuClick()
    }
}
