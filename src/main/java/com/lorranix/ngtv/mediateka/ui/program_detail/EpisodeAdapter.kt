/*
 * Shows a program's episodes as rows whose name and label reflect how far the viewer got.
 * onCreateViewHolder inflates a row and wraps it in EpisodeViewHolder. On bind, the holder sets
 * the episode's title part and picks one of three label states from the item's watched and current
 * flags. A shown label gets its own text, text colour and background tint, and the name switches
 * to a top-rounded background. With no label, the name uses the fully rounded one. Focus on the
 * row turns the name's ellipsis into a scrolling marquee.
 */
package com.lorranix.ngtv.mediateka.ui.program_detail

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.lorranix.ngtv.kinozal.ui.adapters.SelectableListAdapter
import com.lorranix.ngtv.kinozal.ui.viewholders.BaseViewHolder
import ua.timomega.tv.R

open class EpisodeAdapter(private val columnCount: Float) : SelectableListAdapter<EpisodeItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<EpisodeItem> {
        val episodeView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.mediateka_item_episode, parent, false)

        return EpisodeViewHolder(episodeView)
    }

    inner class EpisodeViewHolder(itemView: View) : BaseViewHolder<EpisodeItem>(itemView) {

        private val tvEpisodeName: TextView = itemView.findViewById(R.id.tv_episode_name)
        private val tvEpisodeLabel: TextView = itemView.findViewById(R.id.tv_episode_label)

        /**
         * Is null when the label's background is not a GradientDrawable, and then the two colour
         * calls below do nothing.
         */
        private val labelBackground = tvEpisodeLabel.background as? GradientDrawable

        init {
            // The row, not the name TextView, takes focus, so its focus changes are forwarded to
            // the name.
            itemView.setOnFocusChangeListener { v, hasFocus ->
                applyFocusState(hasFocus)
            }
        }

        override fun bind(item: EpisodeItem) {
            super.bind(item)

            tvEpisodeName.text = item.episode.titlePart

            // Watched-and-current must be tested first, or the plain watched branch would catch
            // it. An item that is current but not watched gets no label.
            if (item.isWatched && item.isCurrent) {
                showWatchingLabel()
            } else if (item.isWatched) {
                showWatchedLabel()
            } else {
                hideLabel()
            }
            // Both views change size or background depending on the branch taken, so both are laid
            // out again.
            tvEpisodeLabel.requestLayout()
            tvEpisodeName.requestLayout()
        }

        /**
         * Identical to showWatchingLabel except for the string and the two colour resources.
         */
        fun showWatchedLabel() {
            tvEpisodeLabel.visibility = View.VISIBLE
            tvEpisodeLabel.setText(R.string.text_label_watched)
            tvEpisodeLabel.setTextColor(
                ResourcesCompat.getColor(
                    itemView.resources,
                    R.color.color_episode_watched_label_text, null
                )
            )
            labelBackground?.setColor(
                ResourcesCompat.getColor(
                    itemView.resources,
                    R.color.color_episode_watched_label_background, null
                )
            )

            tvEpisodeName.setBackgroundResource(R.drawable.bg_button_mediateka_episode_rounded_top_corner)
        }

        fun showWatchingLabel() {
            tvEpisodeLabel.visibility = View.VISIBLE
            tvEpisodeLabel.setText(R.string.text_label_watching)
            tvEpisodeLabel.setTextColor(
                ResourcesCompat.getColor(
                    itemView.resources,
                    R.color.color_episode_watching_label_text, null
                )
            )
            labelBackground?.setColor(
                ResourcesCompat.getColor(
                    itemView.resources,
                    R.color.color_episode_watching_label_background, null
                )
            )

            tvEpisodeName.setBackgroundResource(R.drawable.bg_button_mediateka_episode_rounded_top_corner)
        }

        /**
         * Restores the fully rounded name background, because a reused holder may still carry the
         * top-rounded one.
         */
        fun hideLabel() {
            tvEpisodeLabel.visibility = View.GONE
            tvEpisodeName.setBackgroundResource(R.drawable.bg_button_mediateka_episode_rounded)
        }

        private fun applyFocusState(isFocused: Boolean) {
            // A TextView's marquee only scrolls while it is selected or focused; selecting it here
            // lets it scroll although the row holds the focus.
            tvEpisodeName.isSelected = isFocused

            tvEpisodeName.ellipsize = if (isFocused) {
                TextUtils.TruncateAt.MARQUEE
            } else {
                TextUtils.TruncateAt.END
            }
        }
    }
}
