/*
 * Keeps its own copy of the images and binds each row by loading the thumbnail with Picasso,
 * starting it at the unfocused scale and reporting its position and image to the gallery both on
 * focus gain and on click; subclasses change the look only through the three open getters.
 */
package gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.mediateka.ui.views.GalleryViewMediatekaSplit
import com.squareup.picasso.Picasso
import ua.timomega.tv.R

/**
 * The thumbnails under a gallery's main image. A focused thumbnail grows to getFocusScale and is
 * shown as the main image; the item layout is an ImageView or holds one with id gallery_thumb.
 */
open class ThumbsAdapter(private val gallery: GalleryViewMediatekaSplit) : RecyclerView.Adapter<ThumbsAdapter.ThumbHolder>() {

    /**
     * Filled only by setImages, which copies the given list, so later changes to the caller's list
     * are not seen.
     */
    private val images = mutableListOf<GalleryImage>()

    open fun getFocusScale(): Float = 1.1f

    open fun getUnfocusScale(): Float = 1.0f

    open fun getItemLayout(): Int = R.layout.mediateka_gallery_view_item

    fun setImages(list: List<GalleryImage>) {
        // Clears and refills, then redraws every row; an empty list leaves no thumbnails.
        images.clear()
        images.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ThumbHolder(LayoutInflater.from(parent.context).inflate(getItemLayout(), parent, false))

    override fun onBindViewHolder(holder: ThumbHolder, position: Int) {
        val image = images[position]
        Picasso.get().load(image.thumbUrl).placeholder(R.drawable.mediateka_stub_program_posrter).into(holder.imageView)
        // A recycled row may still carry the focused scale of its last image, so binding resets
        // it, for example from 1.1 back to 1.0.
        holder.itemView.scaleX = getUnfocusScale()
        holder.itemView.scaleY = getUnfocusScale()
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            val scale = if (hasFocus) getFocusScale() else getUnfocusScale()
            v.scaleX = scale
            v.scaleY = scale
            // The position is read from holder.adapterPosition when focus arrives, not from the
            // position bound, so a row moved since binding reports where it is now.
            if (hasFocus) gallery.onItemSelected(holder.adapterPosition, image)
        }
        // A click reports the same as gaining focus, so a click on the thumbnail already focused
        // selects it again.
        holder.itemView.setOnClickListener { gallery.onItemSelected(holder.adapterPosition, image) }
    }

    class ThumbHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView as? ImageView ?: itemView.findViewById(R.id.gallery_thumb)
    }
}
