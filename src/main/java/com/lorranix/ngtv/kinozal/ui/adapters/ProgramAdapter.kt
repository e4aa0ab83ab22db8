/*
 * Shows video items as poster cards. Each card's width comes from the screen width and its height
 * from a fixed ratio, and the card stays at itemScale until it is focused. bind fills in the
 * title, the watch progress and the poster, which Picasso loads. It also fills an IMDb rating
 * label and a quality label whose background takes the quality's color. The rating and quality
 * labels are looked up as nullable, so a layout without them skips those steps.
 */
package com.lorranix.ngtv.kinozal.ui.adapters

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import com.lorranix.ngtv.kinozal.data.model.VideoItem
import com.lorranix.ngtv.kinozal.ui.viewholders.BaseViewHolder
import com.lorranix.ngtv.mediateka.data.model.Quality
import com.squareup.picasso.Picasso

import ua.timomega.tv.R

class ProgramAdapter(val columnCount: Float) : SelectableListAdapter<VideoItem>() {

    val itemScale = 0.9f

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<VideoItem> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.kinozal_item_program, parent, false)
        val width = parent.resources.displayMetrics.widthPixels / columnCount

        view.run {
            scaleX = itemScale
            scaleY = itemScale
            val params = layoutParams
            params.apply {
                // The height is 1.65 times the width. For example, a 1920-pixel screen with
                // columnCount 8 gives 240 by 396 pixels.
                height = (width * 1.65).toInt()
                this.width = width.toInt()
            }
            layoutParams = params
        }

        return ProgramViewHolder(view)
    }

    inner class ProgramViewHolder(itemView: View) : BaseViewHolder<VideoItem>(itemView) {
        private val titleView = itemView.findViewById<TextView>(R.id.tv_name_program)
        private val posterView = itemView.findViewById<ImageView>(R.id.iv_poster)
        private val progressBar = itemView.findViewById<SeekBar>(R.id.progress_seekbar)
        /**
         * Both labels are nullable lookups, and every later use goes through ?., so a layout
         * without these ids just leaves them out.
         */
        private val ratingView: TextView? = itemView.findViewById(R.id.rating_imdb_label)
        private val qualityView: TextView? = itemView.findViewById(R.id.quality_label)
        private val focusView = itemView

        init {
            // Setting the scale again here keeps the holder in the unfocused state from the moment
            // it is created.
            itemView.apply {
                scaleX = itemScale
                scaleY = itemScale
            }
            // The item view itself takes focus. Gaining focus animates the card to full size, and
            // losing it animates back to itemScale.
            focusView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (v == focusView) {
                    if (hasFocus) {
                        itemView.animate().scaleX(1.0f).scaleY(1.0f).start()
                    } else {
                        itemView.animate().scaleX(itemScale).scaleY(itemScale).start()
                    }
                }
            }
        }

        override fun bind(item: VideoItem) {
            super.bind(item)
            titleView.text = item.title
            progressBar.apply {
                // The bar is hidden when progress is null. Progress falls back to 0 so a recycled
                // row does not keep an old value.
                visibility = if (item.progress != null) View.VISIBLE else View.GONE
                progress = item.progress ?: 0
            }
            Picasso.get()
                .load(item.image?.small)
                .placeholder(R.drawable.mediateka_stub_program_posrter)
                .error(R.drawable.mediateka_stub_program_posrter)
                .into(posterView)
            ratingView?.apply {
                // A rating of 0 or less hides the label. The text, such as 0.0, is still set but
                // not shown.
                visibility = if (item.ratingImdbFloat > 0) View.VISIBLE else View.GONE
                text = item.ratingImdbFloat.toString()
            }
            qualityView?.apply {
                visibility = if (item.quality == null) View.GONE else View.VISIBLE
                text = item.quality?.title
            }
            // The label's background is cast to GradientDrawable and recolored from
            // quality.colorId. When quality is null the label is hidden, so no color is set.
            item.quality?.also { quality ->
                (qualityView?.background as GradientDrawable?)?.apply {
                    setColor(ResourcesCompat.getColor(itemView.resources, quality.colorId, null))
                }
            }

        }
    }
}
