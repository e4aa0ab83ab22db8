package posters

/**
 * One image of a program's gallery.
 */
data class PosterItem(val url: String)
