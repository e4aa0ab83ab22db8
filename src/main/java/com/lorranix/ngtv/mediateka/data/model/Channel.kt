package com.lorranix.ngtv.mediateka.data.model

import java.util.HashMap

import q6.a_2
import q6.c_2

open class Channel {

    @a_2
    @c_2("id")
    var id = -1

    @c_2("name")
    @a_2
    var name: String? = null

    @c_2("logo")
    @a_2
    var logo: String? = null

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
