package data

import config.ConfigStore

/**
 * The app's network settings, kept in its config store.
 */
class NetworkStorage(private val config: ConfigStore)
