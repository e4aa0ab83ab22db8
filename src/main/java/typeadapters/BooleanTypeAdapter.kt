package typeadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a boolean the server may send as true/false, a number (non-zero is true) or a string of
 * either; null is false.
 */
class BooleanTypeAdapter : TypeAdapter<Boolean>() {
    override fun write(out: JsonWriter, value: Boolean?) {
        out.value(value ?: false)
    }

    override fun read(reader: JsonReader): Boolean = when (reader.peek()) {
        JsonToken.NULL -> { reader.nextNull(); false }
        JsonToken.BOOLEAN -> reader.nextBoolean()
        JsonToken.NUMBER -> reader.nextDouble() != 0.0
        else -> reader.nextString().trim().let { it.equals("true", true) || (it.toDoubleOrNull() ?: 0.0) != 0.0 }
    }
}
