package com.lorranix.ngtv.mediateka.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ua.timomega.tv.R

/**
 * The IMDb rating of a program card; hidden when there is none.
 */
class RatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setRating(rating: Float?) {
        visibility = if (rating == null || rating <= 0f) GONE else VISIBLE
        if (rating != null) text = context.getString(R.string.mediateka_rating_imdb, rating)
    }
}
