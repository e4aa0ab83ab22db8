/*
 * Gson-mapped channel with an id, a name, a logo and names per language. Identity is the id alone:
 * two channels of the same class with the same id are equal and share a hash code.
 */
package com.lorranix.ngtv.mediateka.data.model

import java.util.HashMap

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class Channel {

    @Expose
    @SerializedName("id")
    var id = -1

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("logo")
    @Expose
    var logo: String? = null

    /**
     * Looks up the default locale's language in names and, on a match, stores that entry into
     * name, so later reads of name return it too. Without a match it returns the current name, or
     * an empty string when name is null.
     */
    val localizeName : String
        get() {

        val language : String = with(java.util.Locale.getDefault()){
            language?:""
        }

        if(names.containsKey(language)) name = names[language]!!
        return name ?: ""
    }

    var names: HashMap<String, String> = HashMap()

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if(javaClass != other?.javaClass) return false

        other as Channel

        return (id == other.id)
    }

    override fun hashCode(): Int {
        return id
    }
}
