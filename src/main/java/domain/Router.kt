package domain

import com.lorranix.core.AuthConfig

/**
 * The app's network routes, taken from the auth config.
 */
class Router(private val core: AuthConfig)
