package com.lorranix.ngtv.mediateka.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.lorranix.ngtv.mediateka.data.model.Quality

/**
 * The SD / HD / UHD label of a program card, on the quality's colour.
 */
class QualityView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setQuality(quality: Quality) {
        text = quality.title
        setBackgroundColor(ContextCompat.getColor(context, quality.colorId))
    }
}
