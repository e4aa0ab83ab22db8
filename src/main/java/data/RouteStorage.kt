package data

import config.ConfigStore

/**
 * The routes the app has taken, kept in its config store.
 */
class RouteStorage(private val config: ConfigStore)
