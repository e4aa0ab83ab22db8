package data

import config.ConfigStore

/**
 * Where the app's data comes from, kept in its config store.
 */
class DataSource(private val config: ConfigStore)
