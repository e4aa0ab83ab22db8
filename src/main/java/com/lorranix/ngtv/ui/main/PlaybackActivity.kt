package com.lorranix.ngtv.ui.main

import androidx.appcompat.app.AppCompatActivity

/**
 * Stand-in for playui's launcher, with only what the home menu's balance page calls on it; playui's
 * PlaybackActivity replaces it.
 */
class PlaybackActivity : AppCompatActivity() {

    /** What the home menu pages call on playback. */
    val playbackController = PlaybackController()

    inner class PlaybackController {
        /** Loads the playlist again, as after a change of tariff. */
        fun refresh() = recreate()
    }
}
