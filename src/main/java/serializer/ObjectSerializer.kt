package serializer

/**
 * Turns one kind of object into text and back, for storing it as a string.
 */
interface ObjectSerializer<T> {
    fun deserialize(serializedData: String): T

    fun serialize(data: T): String
}
