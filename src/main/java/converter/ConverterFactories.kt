package converter

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.lorranix.omegatvb2c.data.api.response.error.ServerInternalError
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * The JSON converters of the app's Retrofit clients.
 */
object ConverterFactories {

    /** Plain Gson, for servers that put their errors in the body's own fields. */
    @JvmStatic
    fun defaultFactory(): Converter.Factory = GsonConverterFactory.create()

    /**
     * Gson for the B2C API: every answer carries "code" (0 when the call succeeded) and "msg"; any
     * other code fails the call with a ServerInternalError.
     */
    @JvmStatic
    fun gsonFactory(gson: Gson): Converter.Factory = B2cConverterFactory(gson)

    private class B2cConverterFactory(private val gson: Gson) : Converter.Factory() {
        private val delegate = GsonConverterFactory.create(gson)

        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            val adapter = gson.getAdapter(TypeToken.get(type))
            return Converter<ResponseBody, Any?> { body ->
                body.use {
                    val tree = JsonParser.parseReader(it.charStream())
                    val answer = tree as? JsonObject
                    val code = answer?.get("code")?.takeIf { c -> c.isJsonPrimitive }?.asInt ?: 0
                    if (code != 0) {
                        val message = answer?.get("msg")?.takeIf { m -> m.isJsonPrimitive }?.asString
                        throw ServerInternalError(code, message.orEmpty())
                    }
                    adapter.fromJsonTree(tree)
                }
            }
        }

        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody>? =
            delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }
}
