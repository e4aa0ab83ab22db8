package repository

import android.content.Context

/**
 * Stand-in for the playback area's SharedPrefManager (the last channel and licence info in
 * SharedPreferences): only its constructor, which TariffRepositoryImpl is built with.
 */
class SharedPrefManager(context: Context)
