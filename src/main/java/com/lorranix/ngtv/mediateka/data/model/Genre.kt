package com.lorranix.ngtv.mediateka.data.model

import android.content.Context

import com.lorranix.ngtv.data.models.channel.ChannelDivider
import com.lorranix.ngtv.data.models.channel.ChannelItem

import q6.a_2
import q6.c_2

import ua.timomega.tv.R

open class Genre {
    companion object{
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

    @c_2("id")
    @a_2
    var id = -1

    @c_2("name")
    @a_2
    var name = "Genre"

    var nameId : Int? = null

    @c_2("priority")
    @a_2
    var priority = 0

    @c_2("image")
    @a_2
    var image: Image? = null

    var drawableUrlSd : String?= null
        get() = image?.png ?: image?.low

    var drawableResId = R.drawable.ic_mediateka_new
    var canSorted: Boolean = true
        protected set
    var canFilter: Boolean = true
        protected set

    class Image(){
        @c_2("png")
        @a_2
        var png : String? = null

        @c_2("svg")
        @a_2
        var svg : String? = null

        @c_2("low")
        @a_2
        var low : String? = null

        @c_2("high")
        @a_2
        var high : String? = null
    }


    fun getLocateName() = name


    private var isDivider = false


    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if(javaClass != other?.javaClass) return false

        other as Genre
        
        return id == other.id
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        return result
    }


}
