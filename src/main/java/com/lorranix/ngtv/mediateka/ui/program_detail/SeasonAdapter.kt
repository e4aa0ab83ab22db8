/*
 * Shows seasons as cards, each clickable, focusable, with rounded corners and a fixed width. The
 * width is worked out once per view holder from the list's own measured width. bind loads the
 * poster with Picasso, scaled to the season's maximum poster height, with the stub drawable while
 * loading and on error. It then fills the name, an optional channel logo, and optional rating and
 * quality labels. Focus marks the whole card as selected.
 */
package com.lorranix.ngtv.mediateka.ui.program_detail

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lorranix.ngtv.kinozal.ui.adapters.SelectableListAdapter
import com.lorranix.ngtv.kinozal.ui.viewholders.BaseViewHolder
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import com.lorranix.ngtv.mediateka.ui.views.QualityView
import com.lorranix.ngtv.mediateka.ui.views.RatingView
import com.squareup.picasso.Picasso
import ua.timomega.tv.R
import utils.UriUtils
import utils.ViewShapes

/**
 * Season cards with a fixed width; columnCount is how many cards, with their margins, fill the
 * list's width.
 */
open class SeasonAdapter(open val columnCount: Float) : SelectableListAdapter<MediatekaSeason>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<MediatekaSeason> {
        val contentView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.mediateka_content_item, parent, false)

        // Based on the list's width, not the screen's: the programs grid only has the width right
        // of the genre list. Example: 1440 px / 4 = 360 px, less the card's margins.
        val columnWidth = (parent.measuredWidth - parent.paddingLeft - parent.paddingRight) / columnCount

        // The cast throws ClassCastException unless the parent gives its children margin-capable
        // layout params. Example: a 360 px column with 8 px margins on each side gives a 344 px
        // card, with any fraction cut off by toInt.
        contentView.layoutParams = (contentView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = (columnWidth - leftMargin - rightMargin).toInt()
        }

        contentView.apply {
            isClickable = true
            isFocusable = true
            ViewShapes.setCornerRadius(this, R.dimen.button_radius)
        }

        return SeasonViewHolder(contentView)
    }

    inner class SeasonViewHolder(itemView: View) : BaseViewHolder<MediatekaSeason>(itemView) {

        private var ivProgramPoster: ImageView = itemView.findViewById(R.id.iv_program_poster)

        private var tvNameProgram: TextView = itemView.findViewById(R.id.tv_name_program)

        /**
         * The logo, rating and quality views may be absent from the layout, so they are nullable
         * and used only through safe calls.
         */
        private val ivChannelLogo: ImageView? = itemView.findViewById(R.id.iv_channel_logo)

        private val ratingImdbLabel: RatingView? = itemView.findViewById(R.id.rating_imdb_label)

        private val qualityLabel: QualityView? = itemView.findViewById<QualityView>(R.id.quality_label)

        init {
            itemView.setOnFocusChangeListener { view, hasFocus ->
                applyFocusState(view, hasFocus)
            }
        }

        private fun applyFocusState(itemView: View, isFocused: Boolean) {
            itemView.isSelected = isFocused
        }

        override fun bind(item: MediatekaSeason) {
            super.bind(item)

            Picasso.get()
                .load(item.poster)
                .noFade()
                .error(R.drawable.mediateka_stub_program_posrter)
                .placeholder(R.drawable.mediateka_stub_program_posrter)
                .resize(0, item.maxHeightPoster)
                .centerInside()
                .into(ivProgramPoster)

            // isFilm is nullable, and null is treated like false, giving the short part name.
            tvNameProgram.text = if (item.isFilm == true) item.fullNameWithoutType else item.onlyPartName

            // Hidden first because holders are reused: a season without a logo must not keep the
            // previous card's logo visible.
            ivChannelLogo?.visibility = View.GONE
            item.channel?.logo?.let {
                Uri.parse(it)?.let { logoUri ->
                    ivChannelLogo?.visibility = if (!UriUtils.isValid(logoUri)) View.GONE else View.VISIBLE

                    Picasso.get()
                        .load(logoUri)
                        .placeholder(R.drawable.ngd_transparent)
                        .into(ivChannelLogo)
                }
            }

            ratingImdbLabel?.setRating(item.ratingImdb)

            qualityLabel?.setQuality(item.quality)
        }
    }
}
