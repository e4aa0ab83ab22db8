/*
 * Builds and binds video cards. The companion's factories inflate a normal card, a "more" card or
 * a progress placeholder, and inflateCard fixes the pixel size of horizontal cards before any
 * bind. bind then fills the title, watched progress and poster. The orientation passed to the
 * holder is stored, but bind does not read it.
 */
package com.lorranix.ngtv.kinozal.ui.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.kinozal.data.model.VideoItem
import com.squareup.picasso.Picasso
import ua.timomega.tv.R

/**
 * A video card of a VideoItemAdapter: poster, title and watched progress. In a horizontal list the
 * card is a sixth of the screen wide times the scale; in a vertical one it fills the column.
 */
class VideoItemViewHolder(itemView: View, val orientation: Int) : BaseViewHolder<VideoItem>(itemView) {
    private val titleView: TextView? = itemView.findViewById(R.id.tv_name_program)
    private val posterView: ImageView? = itemView.findViewById(R.id.iv_poster)
    private val progressBar: SeekBar? = itemView.findViewById(R.id.progress_seekbar)

    override fun bind(item: VideoItem) {
        super.bind(item)
        titleView?.text = item.title
        // A null progress hides the bar. The next line still resets the bar to 0, so a reused
        // holder does not keep the last item's value.
        progressBar?.visibility = if (item.progress != null) View.VISIBLE else View.GONE
        progressBar?.progress = item.progress ?: 0
        posterView?.let {
            // A null small image leaves the placeholder showing, as Picasso makes no request for a
            // null path. into also replaces any earlier request still pending for this view.
            Picasso.get()
                .load(item.image?.small)
                .placeholder(R.drawable.mediateka_stub_program_posrter)
                .error(R.drawable.mediateka_stub_program_posrter)
                .into(it)
        }
    }

    companion object {
        fun create(context: Context, parent: ViewGroup, orientation: Int, scale: Float): View =
            inflateCard(context, parent, R.layout.kinozal_item_program, orientation, scale)

        /**
         * Always built as horizontal. Its size comes from the layout alone, since inflateCard is
         * not used.
         */
        fun createProgress(context: Context, parent: ViewGroup): VideoItemViewHolder =
            VideoItemViewHolder(
                LayoutInflater.from(context).inflate(R.layout.kinozal_item_progress, parent, false),
                RecyclerView.HORIZONTAL
            )

        fun createMore(context: Context, parent: ViewGroup, orientation: Int, scale: Float): VideoItemViewHolder =
            VideoItemViewHolder(inflateCard(context, parent, R.layout.kinozal_item_more, orientation, scale), orientation)

        private fun inflateCard(context: Context, parent: ViewGroup, layoutId: Int, orientation: Int, scale: Float): View =
            LayoutInflater.from(context).inflate(layoutId, parent, false).also { view ->
                if (orientation == RecyclerView.HORIZONTAL) {
                    // Width is a sixth of the screen times scale, and height is 1.65 times that.
                    // On a 1920-pixel-wide screen, scale 1 gives 320 × 528 px and scale 1.5 gives
                    // 480 × 792 px.
                    val width = context.resources.displayMetrics.widthPixels / 6f * scale
                    // These are the params that inflate generated from parent (attachToRoot
                    // false). They are edited and set back so the new size is applied.
                    view.layoutParams = view.layoutParams.apply {
                        this.width = width.toInt()
                        height = (width * 1.65).toInt()
                    }
                }
            }
    }
}
