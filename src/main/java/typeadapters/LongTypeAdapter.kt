package typeadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a long the server may send as a number, a numeric string, an empty string or null (the
 * last two as 0).
 */
class LongTypeAdapter : TypeAdapter<Long>() {
    override fun write(out: JsonWriter, value: Long?) {
        out.value(value ?: 0L)
    }

    override fun read(reader: JsonReader): Long = when (reader.peek()) {
        JsonToken.NULL -> { reader.nextNull(); 0L }
        JsonToken.STRING -> reader.nextString().trim().let { if (it.isEmpty()) 0L else it.toDouble().toLong() }
        else -> reader.nextDouble().toLong()
    }
}
