package utils

/** Channel helpers of the playlist. */
class UtilsChannels {

    /** The channel's name in the given language when the playlist has one, else its name. */
    fun getLocalizedName(name: String, names: Map<String, String>?, language: String): String =
        names?.get(language)?.takeIf { it.isNotEmpty() } ?: name
}
