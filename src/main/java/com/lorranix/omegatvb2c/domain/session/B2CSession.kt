package com.lorranix.omegatvb2c.domain.session

import com.google.gson.Gson
import preferences.TokenCache

/**
 * The logged-in B2C account: the token its API requests carry, its phone number and user id.
 */
class B2CSession(
    val token: String,
    val phone: Long,
    val userId: String
) {

    class Serializer : TokenCache.Serializer<B2CSession> {
        private val gson = Gson()

        override fun serialize(value: B2CSession): String = gson.toJson(value)

        override fun deserialize(text: String): B2CSession? = gson.fromJson(text, B2CSession::class.java)
    }
}
