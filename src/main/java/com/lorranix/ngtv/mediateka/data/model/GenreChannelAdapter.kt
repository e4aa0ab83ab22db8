/*
 * Shows a Genre as a ChannelItem. The id, name and logo are read live from the genre, and every
 * setter does nothing, so list code cannot change the wrapped genre through it.
 */
package com.lorranix.ngtv.mediateka.data.model

import android.content.Context

import com.lorranix.ngtv.data.models.categories.MediaAndTbCategory
import com.lorranix.ngtv.data.models.categories.PlaylistCategory
import com.lorranix.ngtv.data.models.channel.ChannelItem

class GenreChannelAdapter(val genre : Genre, context: Context? = null): ChannelItem(){

    init {
        // Writes the resolved string into the shared genre object itself. With no context, the
        // fallback reads the adapter's own name, which is the genre's current name.
        genre.nameId?.let { strId->
            genre.name = context?.getString(strId) ?: name
        }
    }

    override fun setId(value: Int?) {}
    override fun setName(value: String) {}
    override fun setLogo(value: String?) {}
    override fun getId() = genre.id

    override fun getCategory(): PlaylistCategory = MediaAndTbCategory("")
    override fun setCategory(value: PlaylistCategory?) {}

    /**
     * Uses only image.low, unlike drawableUrlSd, which prefers png.
     */
    override fun getLogo() = genre.image?.low
    override fun getName() = genre.getLocalizedName()
}
