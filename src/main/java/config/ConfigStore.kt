package config

import android.content.Context

/**
 * Where the app's stores keep their data: each store is built over it.
 */
class ConfigStore(val context: Context)
