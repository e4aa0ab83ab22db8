/*
 * Inflates its layout into this FrameLayout in init and hands the result to ButterKnife.bind.
 * Beyond that the card has no behaviour of its own.
 */
package com.lorranix.ngtv.kinozal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.ButterKnife
import ua.timomega.tv.R

/**
 * A "continue watching" card: channel logo and name, program title and date, watched progress.
 */
class ContinueWatchingKinozalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Reading any of these fields before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ivChannelLogo: ImageView
    lateinit var tvChannelName: TextView
    lateinit var tvProgramName: TextView
    lateinit var tvProgramDate: TextView
    lateinit var progressBar: ProgressBar
    lateinit var tvTimeProgress: TextView

    init {
        // inflate with this as root attaches the layout and returns this frame, so binding runs
        // against the frame that now holds the layout.
        ButterKnife.bind(this, inflate(context, R.layout.kinozal_continue_watching_view, this))
    }
}
