/*
 * Specializes the split mediateka gallery so that selecting a thumbnail reports focus gained
 * through onHasFocusListener, while losing focus reports false; thumbnails get their own layout
 * and shrink when unfocused.
 */
package com.lorranix.ngtv.kinozal.ui.views

import android.util.AttributeSet
import com.lorranix.ngtv.mediateka.ui.views.GalleryViewMediatekaSplit
import com.lorranix.ngtv.mediateka.ui.views.ListImages
import com.lorranix.ngtv.mediateka.ui.views.MainImage
import gallery.GalleryImage
import gallery.ThumbsAdapter
import ua.timomega.tv.R

class GalleryViewKinozal @JvmOverloads constructor(
    mainImage: MainImage,
    listImages: ListImages,
    attrs: AttributeSet? = null
) :
    GalleryViewMediatekaSplit(mainImage, listImages, attrs) {

    override fun onItemSelected(position: Int, image: GalleryImage) {
        super.onItemSelected(position, image)
        // Reports focus gained after the base class has handled the selection.
        this.onHasFocusListener.invoke(true)
    }

    override fun getAdapterThumbsList(): ThumbsAdapter = object : ThumbsAdapter(this) {

        override fun getFocusScale(): Float = 1.0f

        // Unfocused thumbnails shrink to 90% while the focused one stays full size.
        override fun getUnfocusScale(): Float = 0.9f

        override fun getItemLayout(): Int = R.layout.kinozal_gallery_view_item
    }

    override fun onFocusChanged(hasFocus: Boolean) {
        // Only focus loss is reported here, because gaining focus is reported on item selection.
        if (!hasFocus) this.onHasFocusListener.invoke(false)
    }
}
