package preferences

/**
 * Keeps one value under one key of a PreferenceStore, turned into text by its Serializer.
 */
class TokenCache<T>(
    private val store: PreferenceStore,
    private val serializer: Serializer<T>,
    private val key: String
) {

    interface Serializer<T> {
        fun serialize(value: T): String
        fun deserialize(text: String): T?
    }

    fun save(value: T) = store.putString(key, serializer.serialize(value))

    /** A stored text the serializer can't read gives null. */
    fun load(): T? = store.getString(key)?.let { serializer.deserialize(it) }

    fun clear() = store.remove(key)
}
