/*
 * Animates five dot images as a loading indicator. The init block inflates the layout and puts the
 * dots into list in display order. Attaching to a window starts a main-thread coroutine that moves
 * a white tint from dot to dot, and detaching cancels it. The job in animation is the only state
 * shared between the attach and detach callbacks.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorranix.omegatv.auth.ui.LayoutIds
import com.lorranix.omegatv.auth.ui.ViewIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProgressBarDots @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var iv1: ImageView
    var iv2: ImageView
    var iv3: ImageView
    var iv4: ImageView
    var iv5: ImageView
    val list = mutableListOf<ImageView>()
    private var animation: Job? = null

    init {
        View.inflate(context, LayoutIds.progress_bar_dots, this)
        iv1 = findViewById(ViewIds.iv1)
        iv2 = findViewById(ViewIds.iv2)
        iv3 = findViewById(ViewIds.iv3)
        iv4 = findViewById(ViewIds.iv4)
        iv5 = findViewById(ViewIds.iv5)
        list.let {
            it.add(iv1)
            it.add(iv2)
            it.add(iv3)
            it.add(iv4)
            it.add(iv5)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach starts a new job with count back at 0, so after reattaching the tint starts
        // again from the first dot.
        doAnimation()
    }

    override fun onDetachedFromWindow() {
        // The job runs in GlobalScope, which is not tied to the view, so this cancel is what stops
        // the loop from running on after detach.
        animation?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Cycles a white tint across the dots: 300 ms pause, then one step every 300 ms. Runs on the
     * main thread because it changes views, and only while the view is attached.
     */
    private fun doAnimation() {
        var count = 0
        animation = GlobalScope.launch(Dispatchers.Main) {
            delay(300)
            while (true) {
                // Wraps count at the end of the list: with five dots it runs 0, 1, 2, 3, 4, 0 and
                // so on.
                if (count >= list.size) count = 0
                // Every filter is cleared before the current dot is tinted, so exactly one dot is
                // white at each step.
                list.forEach {
                    it.clearColorFilter()
                }
                list[count].setColorFilter(Color.WHITE)
                count++
                delay(300)
            }
        }
    }

}
