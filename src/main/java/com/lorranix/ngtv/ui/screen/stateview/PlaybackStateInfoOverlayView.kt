/*
 * Shows a small playback status block made of an icon, a main text line and a secondary text line,
 * inflated from a layout and bound by ButterKnife in init. showPaused and showSeekProgress each
 * overwrite the icon, the texts and the secondary line's top padding, so whichever was called last
 * decides what is shown.
 */
package com.lorranix.ngtv.ui.screen.stateview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import formatting.TimeFormatter
import ua.timomega.tv.R

class PlaybackStateInfoOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.playback_state_container_image)
    lateinit var imageView: ImageView

    @BindView(R.id.playback_state_container_tv_main)
    lateinit var tvMain: TextView

    @BindView(R.id.playback_state_container_tv_secondary)
    lateinit var tvSecondary: TextView

    init {
        // Inflation must come before ButterKnife.bind because the bound lateinit views are looked
        // up among the inflated children; reading them before init finishes throws.
        View.inflate(context, R.layout.playback_state_container, this)
        ButterKnife.bind(this)
    }

    fun showPaused() {
        imageView.setImageResource(R.drawable.ic_pause_rounded)
        tvMain.visibility = View.GONE
        tvSecondary.run {
            visibility = View.VISIBLE
            setText(R.string.paused)
            // The 10 pixel top padding offsets the lone label while the main line is hidden;
            // showSeekProgress sets it back to 0.
            setPadding(paddingLeft, 10, paddingRight, paddingBottom)
        }
    }

    fun showSeekProgress(position: Long, offset: Long, rewind: Boolean) {
        val posText = TimeFormatter.format(position, false, true)
        val offsetText = TimeFormatter.format(offset, false, true)
        // Only a positive offset gets a plus prefix here; zero and negative offsets get none
        // added.
        val sign = if (offset > 0) "+" else ""
        imageView.setImageResource(
            if (rewind) R.drawable.ic_fast_rewind else R.drawable.ic_fast_forward
        )
        tvMain.run {
            visibility = View.VISIBLE
            text = posText
        }
        tvSecondary.run {
            // The offset is wrapped in square brackets after the optional sign; the secondary
            // line's visibility is not changed in this method.
            text = "[${sign}${offsetText}]"
            setPadding(paddingLeft, 0, paddingRight, paddingBottom)
        }
    }
}
