/*
 * Loads an image from a URL into itself with Picasso, showing the stub poster drawable while
 * loading; no error drawable is set.
 */
package com.lorranix.ngtv.mediateka.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.squareup.picasso.Picasso
import ua.timomega.tv.R

/**
 * The large image of a gallery.
 */
class MainImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun show(url: String) {
        Picasso.get().load(url).placeholder(R.drawable.mediateka_stub_program_posrter).into(this)
    }
}
