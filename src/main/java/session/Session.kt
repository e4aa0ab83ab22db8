package session

import com.google.gson.Gson
import com.lorranix.core.PlaylistConfig
import com.lorranix.core.session.CompanyInfo
import preferences.TokenCache

/**
 * The TV session of this device: who it is, the token its content requests carry, where its
 * playlist and archives are served from, and its provider. It expires sessionTimeoutSeconds after it
 * started; zero or less means never.
 */
class Session(
    val userId: String?,
    val contentAccessToken: ContentAccessToken,
    val sessionTimeoutSeconds: Int,
    val contentHolder: PlaylistConfig?,
    val provider: CompanyInfo?,
    private val startedAtMillis: Long = System.currentTimeMillis()
) {

    val isExpired: Boolean
        get() = sessionTimeoutSeconds > 0 &&
            System.currentTimeMillis() >= startedAtMillis + sessionTimeoutSeconds * 1000L

    class ContentAccessToken(val value: String)

    class SessionSerializer : TokenCache.Serializer<Session> {
        private val gson = Gson()

        override fun serialize(value: Session): String = gson.toJson(value)

        override fun deserialize(text: String): Session? = gson.fromJson(text, Session::class.java)
    }
}
