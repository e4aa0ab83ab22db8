package data

import config.ConfigStore

/**
 * The app's cache, kept in its config store.
 */
class CacheStorage(private val config: ConfigStore)
