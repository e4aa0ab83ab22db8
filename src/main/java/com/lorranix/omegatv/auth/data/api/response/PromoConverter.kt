/*
 * Converts a Promo to JSON text and back, building a new Gson on each call.
 */
package com.lorranix.omegatv.auth.data.api.response

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PromoConverter {
    fun fromPromo(promo: Promo?): String? {
        return Gson().toJson(promo)
    }

    fun toPromo(data: String?): Promo? {
        val type = object : TypeToken<Promo>() {}.type
        // A null data string yields a null Promo.
        return Gson().fromJson(data, type)
    }
}
