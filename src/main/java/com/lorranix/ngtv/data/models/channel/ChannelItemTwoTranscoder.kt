/*
 * Channel model filled by Gson from JSON keys such as "link", "ganre" and "key", holding names per
 * language, a map of links, and adult and timeshift flags stored as integers where 1 means on. A
 * channel is blocked when the manual flag is set or when it is adult-only and not yet unlocked.
 * Equality goes by id, then the links map, then name, and hashCode follows the same first two
 * steps. The companion factory and the keycode comparator work on ChannelItem rather than on this
 * class.
 */
package com.lorranix.ngtv.data.models.channel

import com.google.gson.annotations.SerializedName
import com.lorranix.ngtv.data.models.categories.PlaylistCategory
import java.io.Serializable
import java.util.Locale

class ChannelItemTwoTranscoder : Serializable {
    companion object {
        const val SUFFIX_HD = ""
        const val TYPE_HLS = ""
        const val TYPE_DEFAULT = "default"
        private const val EMPTY = "EMPTY"

        /**
         * Shared instance returned by emptyChannel(); its id of -1 is what isEmptyChannel ends up
         * comparing through equals.
         */
        private val emptyChannel = ChannelItemTwoTranscoder(
            -1,
            EMPTY,
            HashMap(),
            HashMap(),
            EMPTY,
            "4:3",
            PlaylistCategory(
                EMPTY
            ),
            EMPTY,
            EMPTY
        )

        fun create(
            id: Int? = null,
            name: String,
            names: HashMap<String, String>,
            url: String? = null,
            logo: String? = null,
            keycode: String,
            category: PlaylistCategory,
            aspect: String,
            type: String,
            timeshift: Int = 0,
            adultOnly: Int = 0
        ): ChannelItem {
            val channelItem = ChannelItem(id, name, names, url, logo, keycode, category, aspect, type)
            // The ChannelItem constructor takes neither value, so both are set after construction;
            // when the caller leaves them out, both stay 0.
            channelItem.timeshift = timeshift
            channelItem.adultOnly = adultOnly
            return channelItem
        }

        fun emptyChannel(): ChannelItemTwoTranscoder {
            return emptyChannel
        }
    }

    var uid = 0
    var isFavorite = false

    @SerializedName("type")
    var type = TYPE_DEFAULT
    var isPaidChannel = false
    var isUnlockedAdult = false


    @SerializedName("name")
    var name: String = ""

    @SerializedName("names")
    var names = HashMap<String, String>()

    @SerializedName("link")
    var urls = HashMap<String, String>()


    @SerializedName("logo")
    var logo: String?=null

    @SerializedName("ganre")
    var category: PlaylistCategory?=null
    var aspectRatio = 0

    @SerializedName("adult_only")
    var adultOnly = 0

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("timeshift")
    var timeshift = 0
    var number = 0

    @SerializedName("key")
    var keycode: String? = null
    var blocked = false

    constructor()

    constructor(
        id:Int?,
        name: String,
        names: HashMap<String, String>,
        urls: HashMap<String, String>,
        logo: String?,
        keycode: String,
        category: PlaylistCategory,
        aspect:String,
        type: String
    ) : super() {
        this.name = name
        this.names = names
        this.urls = urls
        this.logo = logo
        this.category = category
        this.id = id
        this.keycode = keycode
        this.type = type
    }

    // Adult channels stay blocked until they are unlocked
    private val isPredefineBlocked: Boolean
        private get() = if (isAdultOnly) {
            if (isUnlockedAdult) {
                false
            } else {
                true
            }
        } else {
            false
        }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as ChannelItemTwoTranscoder
        // An id decides alone: two channels with id 5 are equal even with different names and
        // links, and a channel with an id never equals one without.
        if (id != null) return id == that.id
        if (that.id != null) return false
        // Without ids, the links maps decide by comparing their entries.
        if (urls != null) return urls == that.urls
        if (that.urls != null) return false
        return if (name != null) name == that.name else that.name == null && number == that.number
    }



    var categoryName: String?
        get() = if (category != null) category!!.name else null
        set(categoryName) {
            // Setting a name wraps it in a new PlaylistCategory and drops the previous category
            // object; null clears the category.
            category = if (categoryName != null) {
                PlaylistCategory(
                    categoryName
                )
            } else {
                null
            }
        }

    // Replaces the name with the one for the current language when available
    val localizeName: String
        get() {
            var language = Locale.getDefault().language

            if ("" == language) {
                language = ""
            }

            if (language == "") {
                language = ""
            }

            // Reading this property writes the localized entry into name, so later reads of name
            // also return the localized text; with no entry for the language, name stays as it
            // was.
            if (names.containsKey(language)) {
                name = names[language] as String
            }
            return name
        }

    val isAdultOnly: Boolean
        get() = adultOnly == 1

    /**
     * True for a manual block or for an adult-only channel whose unlock flag is still false.
     */
    fun isBlocked(): Boolean {
        return blocked || isPredefineBlocked
    }

    /**
     * Goes through equals, so any channel parsed with id -1 also counts as empty, whatever its
     * name or links.
     */
    val isEmptyChannel: Boolean
        get() = this == emptyChannel

    fun isHD(): Boolean {
        return name.contains(SUFFIX_HD)
    }

    /**
     * Only the value 1 counts; 0, 2 or any other value means no timeshift.
     */
    fun hasTimeshift(): Boolean {
        return timeshift == 1
    }

    // Equal channels share their id, or without one their links
    override fun hashCode(): Int {
        return id?.hashCode() ?: urls?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ChannelItem{" +
                "uid=" + uid +
                "" + id +
                ", name='" + name + '\'' +
                ", url='" + urls + '\'' +
                ", logo='" + logo + '\'' +
                ", category='" + category + '\'' +
                ", type='" + type + '\'' +
                ", favorite=" + isFavorite +
                ", aspectRatio=" + aspectRatio +
                ", number=" + number +
                ", keycode=" + keycode +
                ", blocked=" + blocked +
                '}'
    }

    object Comparators {
        /**
         * Orders by the numeric value of keycode, so "3" sorts before "12"; a null keycode throws
         * NullPointerException and a non-numeric one throws NumberFormatException.
         */
        val KEYCODE = Comparator { o1: ChannelItem, o2: ChannelItem ->
            Integer.parseInt(
                o1.keycode!!
            ) - Integer.parseInt(o2.keycode!!)
        }
    }
}
