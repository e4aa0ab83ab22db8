package com.lorranix.ngtv.ui.screen

/**
 * Contract of the playback screen's overlays.
 */
interface ScreenContract {

    interface Presenter
}
