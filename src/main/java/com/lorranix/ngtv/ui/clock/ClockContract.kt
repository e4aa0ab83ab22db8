package com.lorranix.ngtv.ui.clock

/**
 * Contract of the clock shown over playback.
 */
interface ClockContract {

    open class Presenter
}
