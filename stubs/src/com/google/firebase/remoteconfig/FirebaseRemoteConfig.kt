package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for Firebase Remote Config (no registry here serves it): the active values are the
 * in-app defaults read from an XML resource (<defaultsMap><entry><key/><value/></entry>...).
 * There is no Remote Config server to fetch from, so fetchAndActivate fails and the defaults stay
 * active.
 */
class FirebaseRemoteConfig private constructor(private val context: Context) {

    private val values = ConcurrentHashMap<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parser = context.resources.getXml(resourceId)
        var key: String? = null
        var value: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when {
                parser.eventType == XmlPullParser.START_TAG && parser.name == "key" -> key = parser.nextText()
                parser.eventType == XmlPullParser.START_TAG && parser.name == "value" -> value = parser.nextText()
                parser.eventType == XmlPullParser.END_TAG && parser.name == "entry" -> {
                    if (key != null && value != null) values[key!!] = value!!
                    key = null
                    value = null
                }
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> =
        Tasks.forException(IllegalStateException("no Remote Config server to fetch from"))

    /** "1", "true", "t", "yes", "y" and "on" (any case) are true, like Firebase's own reading. */
    fun getBoolean(key: String): Boolean = values[key]?.lowercase() in TRUE_VALUES

    fun getString(key: String): String = values[key] ?: ""

    companion object {
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig {
            val context = FirebaseApp.getInstance().applicationContext
            return instance?.takeIf { it.context === context }
                ?: FirebaseRemoteConfig(context).also { instance = it }
        }
    }
}
