/*
 * Describes a browsable category, either parsed by Gson from the id, title, image, path and genres
 * keys or one of the built-in entries declared inside it as singletons or small subclasses.
 * Built-ins set their fixed id, string resource and icon in init blocks and report isPredefined as
 * true, while SearchCategory and ResumeWatch compute their titles at read time. Equality and
 * hashing rest on id alone, so lists and sets treat any two entries with the same id as one.
 */
package com.lorranix.ngtv.kinozal.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorranix.ngtv.kinozal.FilmItem

import ua.timomega.tv.R

/*Модель для отображения категории*/
open class Category {

    /**
     * Negative ids reserved for the built-in entries below, while All uses 0.
     */
    companion object {
        const val DividerId = -1
        const val FavoriteId = -2
        const val WatchedMeId = -3
        const val SearchCategoryId = -4
        const val BackToTVId = -5
        const val ResumeWatching = -6
    }

    open val isVisible: Boolean
        get() = true

    @Expose
    @SerializedName("id")
    var id: Int = 0

    @Expose
    @SerializedName("title")
    open var title: String? = null

    /**
     * String resource for built-in titles; it has no JSON key, so it stays null for parsed
     * categories unless code sets it.
     */
    var nameId: Int? = null
    var drawableResId: Int = R.drawable.ic_mediateka

    @Expose
    @SerializedName("image")
    var drawableUrlSd: String? = null

    @Expose
    @SerializedName("path")
    var path: String? = null

    @Expose
    @SerializedName("genres")
    var genres: MutableList<Int>? = null

    var isDivider: Boolean = false
    var orderIndex: Int = 0

    open val isPredefined: Boolean
        get() = false

    object All : Category() {
        init {
            id = 0
            title = "All"
            nameId = R.string.genre_all
        }

        override val isPredefined
            get() = true
    }

    object Divider : Category() {
        init {
            isDivider = true
            id = DividerId
        }
    }

    object Favorite : Category() {
        init {
            id = FavoriteId
            nameId = R.string.category_favorites
            drawableResId = R.drawable.ic_category_favorites
        }

        override val isPredefined
            get() = true
    }

    object WatchedMe : Category() {
        init {
            id = WatchedMeId
            nameId = R.string.watched_me
            drawableResId = R.drawable.ic_recent_watched
        }

        override val isPredefined
            get() = true
    }

    object BackToTV : Category() {
        init {
            id = BackToTVId
            nameId = R.string.back_to_tv
            drawableResId = R.drawable.ic_category_all
        }

        override val isPredefined
            get() = true
    }

    /**
     * All instances share id -4, so their hashCode is the same and equality is decided by query
     * instead.
     */
    class SearchCategory(var partTitle: String) : Category() {
        init {
            id = SearchCategoryId
        }

        var query: String = "All"

        override val isVisible
            get() = false

        override val isPredefined
            get() = true

        /**
         * The getter always builds the text from partTitle and query, so partTitle "Search" with
         * query "cat" reads as Search -"cat"; a value assigned here is stored but not returned.
         */
        override var title: String? = ""
            get() = "$partTitle -\"$query\""
            set(value) {
                field = value
            }

        override fun equals(other: Any?) =
            other != null && other is SearchCategory && other.query == query
    }

    class ResumeWatch(val filmItem: FilmItem, val partTitle: String) : Category() {
        init {
            id = ResumeWatching
            drawableResId = R.drawable.exo_icon_play
        }

        override var title: String?  = null
            get() = partTitle
            set(value) {
                field = value
            }
        override val isPredefined
            get() = true
    }

    /**
     * Only id is compared, so two ResumeWatch entries for different films, both with id -6, are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Category) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        return "Category(id=$id, title=$title)"
    }
}
