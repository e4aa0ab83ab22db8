/*
 * Gson-mapped genre plus fixed singleton genres (All, Test, Divider, WatchedMe, BackToTV) that set
 * their ids, names and icons in init blocks. Equality needs the same class and the same id. The
 * companion turns any genre into a ChannelItem, so genres can be used wherever one is expected.
 */
package com.lorranix.ngtv.mediateka.data.model

import android.content.Context

import com.lorranix.ngtv.data.models.channel.ChannelDivider
import com.lorranix.ngtv.data.models.channel.ChannelItem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import ua.timomega.tv.R

open class Genre {
    companion object{
        /**
         * Divider becomes the shared ChannelDivider, and every other genre is wrapped in a new
         * GenreChannelAdapter, which may rewrite the genre's name from the context.
         */
        fun toChannel(genre: Genre, context: Context? = null): ChannelItem =
                when(genre){
                    is Divider -> ChannelDivider
                    else    -> GenreChannelAdapter(genre, context)
                }
    }

    object All: Genre(){
        init {
            id = 0
            name = "All"
            nameId = R.string.genre_all
            drawableResId = R.drawable.ic_category_shuffle
        }
    }

    object Test: Genre(){
        init {
            id = 1
            name = "Test shows"
        }
    }

    open fun isDivider() = isDivider

    open fun setDivider(isDivider : Boolean){
        this.isDivider = isDivider
    }


    /**
     * Divider's own private flag shadows the base flag and starts as true, so its overrides report
     * true until setDivider(false) is called.
     */
    object Divider : Genre(){
        private var isDivider = true 
        
        override fun isDivider() =  isDivider

        override fun setDivider(isDivider: Boolean) {
            this.isDivider = isDivider
        }

        init {
            id = -3
        }
    }

    /**
     * This is the only shown genre that turns off sorting and filtering. Their protected setters
     * let only subclasses change them.
     */
    object WatchedMe : Genre(){
        init {
            id = -2
            nameId = R.string.watched_me
            drawableResId = R.drawable.ic_recent_watched
            canSorted = false
            canFilter = false
        }
    }

    object BackToTV : Genre() {
        init {
            id = -1
            nameId = R.string.back_to_tv
            drawableResId = R.drawable.ic_back_to_tv
        }
    }

    @SerializedName("id")
    @Expose
    var id = -1

    @SerializedName("name")
    @Expose
    var name = "Genre"

    var nameId : Int? = null

    @SerializedName("priority")
    @Expose
    var priority = 0

    @SerializedName("image")
    @Expose
    var image: Image? = null

    /**
     * The getter ignores the backing field and returns image.png, else image.low, else null. With
     * png null and low set, it returns the low URL.
     */
    var drawableUrlSd : String?= null
        get() = image?.png ?: image?.low

    var drawableResId = R.drawable.ic_mediateka_new
    var canSorted: Boolean = true
        protected set
    var canFilter: Boolean = true
        protected set

    class Image(){
        @SerializedName("png")
        @Expose
        var png : String? = null

        @SerializedName("svg")
        @Expose
        var svg : String? = null

        @SerializedName("low")
        @Expose
        var low : String? = null

        @SerializedName("high")
        @Expose
        var high : String? = null
    }


    fun getLocalizedName() = name


    private var isDivider = false


    /**
     * Because javaClass must match, a plain Genre with id 0 is not equal to Genre.All. BackToTV
     * likewise differs from a default Genre, although both have id -1 and the same hash code.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if(javaClass != other?.javaClass) return false

        other as Genre
        
        return id == other.id
    }

    override fun hashCode(): Int {
        return id
    }


}
