package player

import android.content.Context

/**
 * The app's player.
 */
class Player(private val context: Context)
