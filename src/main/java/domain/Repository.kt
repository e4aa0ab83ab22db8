package domain

import interactors.Router

/**
 * The app's data, with the router its messages go through and its settings.
 */
class Repository(private val router: Router, private val settings: Settings)
