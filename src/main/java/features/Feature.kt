package features

/** A feature the app can switch on or off. */
class Feature(val key: String) {

    override fun equals(other: Any?): Boolean = other is Feature && other.key == key

    override fun hashCode(): Int = key.hashCode()

    companion object {
        /** Channels that also play from the second transcoder, one entry per quality. */
        @JvmStatic
        fun twoTranscoder() = Feature("two_transcoder")
    }
}
