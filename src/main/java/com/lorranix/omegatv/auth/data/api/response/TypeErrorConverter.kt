/*
 * Converts a TypeError to JSON text and back with a new Gson on each call, like PromoConverter.
 */
package com.lorranix.omegatv.auth.data.api.response

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TypeErrorConverter {
    fun fromTypeError(typeError: TypeError?): String? {
        return Gson().toJson(typeError)
    }

    fun toTypeError(data: String?): TypeError? {
        val type = object : TypeToken<TypeError>() {}.type
        // Null data gives a null TypeError.
        return Gson().fromJson(data, type)
    }
}
