package com.lorranix.ngtv.mediateka.ui.views

import android.util.AttributeSet
import gallery.GalleryImage
import gallery.ThumbsAdapter

/**
 * A gallery split over two views: the thumbnails in listImages and the chosen picture in
 * mainImage. onHasFocusListener hears when the thumbnails take or lose the focus.
 */
open class GalleryViewMediatekaSplit @JvmOverloads constructor(
    val mainImage: MainImage,
    val listImages: ListImages,
    attrs: AttributeSet? = null
) {
    var onHasFocusListener: (Boolean) -> Unit = {}

    private val thumbsAdapter: ThumbsAdapter by lazy { getAdapterThumbsList() }

    init {
        listImages.setOnFocusChangeListener { _, hasFocus -> onFocusChanged(hasFocus) }
    }

    fun setImages(images: List<GalleryImage>) {
        if (listImages.adapter == null) listImages.adapter = thumbsAdapter
        thumbsAdapter.setImages(images)
        images.firstOrNull()?.let { mainImage.show(it.url) }
    }

    open fun onItemSelected(position: Int, image: GalleryImage) {
        mainImage.show(image.url)
    }

    open fun getAdapterThumbsList(): ThumbsAdapter = ThumbsAdapter(this)

    open fun onFocusChanged(hasFocus: Boolean) {
        onHasFocusListener.invoke(hasFocus)
    }
}
