/*
 * A seek bar that marks a live position with a red rounded marker and stops touch seeking past
 * that marker. liveProgress of -1 means no live position, and while it is -1 both the marker and
 * the touch limit are off. setLiveProgress and clearLiveProgress also drive secondaryProgress. The
 * thumb drawable is kept from inflation so that updateThumbFocus can show or hide it. Progress
 * updates are dropped while a touch drag is being tracked.
 */
package com.lorranix.ngtv.ui.screen.playback

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import kotlin.math.abs

class CustomSeekBar @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener {

    /**
     * Captured in onFinishInflate, which runs only for XML inflation; calling updateThumbFocus
     * before then throws.
     */
    private lateinit var storeThumbDrawable: Drawable

    /**
     * Read by requestFocus; false makes every focus request fail.
     */
    var canTakeFocus = true

    /**
     * -1 means no live point; any other value is in the same units as progress and max.
     */
    private var liveProgress = -1
    // Taken from the current size. For paddings 10 and 10, width 220, max 100 and progress 50:
    // 10 + 200 * 50 / 100 = 110.
    private val liveProgressX: Int
        get() = paddingLeft + (width - paddingLeft - paddingRight) * liveProgress / max
    private val livePaint = Paint().apply {
        color = Color.RED
    }

    /**
     * Set and cleared by the tracking callbacks, which fire only if this bar is registered as its
     * own change listener.
     */
    private var isTrackingTouch = false

    // Draws a rounded marker centered at the live position
    private fun drawLiveMarker(canvas: Canvas) {
        val bounds = progressDrawable.bounds
        // The marker is as tall as the progress drawable and as wide as it is tall: bounds 10..18
        // give size 8 and r 4, so live X 110 draws from 106 to 114.
        val size = abs(bounds.top - bounds.bottom)
        val r = size / 2

        val left = (liveProgressX - r).toFloat()
        val right = (liveProgressX + r).toFloat()
        val top = bounds.top.toFloat()
        val bottom = bounds.bottom.toFloat()

        if (liveProgress != -1) {
            canvas.drawRoundRect(left, top, right, bottom, size / 2f, size / 2f, livePaint)
        }
    }

    fun updateThumbFocus(focus: Boolean) {
        if (focus) {
            thumb = storeThumbDrawable
            thumb.alpha = 255
            isFocusable = true
            // Makes the bar focusable again but drops any focus it holds now.
            clearFocus()
        } else {
            thumb = storeThumbDrawable
            // Alpha 0 hides the thumb, and non-focusable also makes onTouchEvent ignore touches.
            thumb.alpha = 0
            isFocusable = false
        }

        requestLayout()
    }

    fun clearLiveProgress() {
        liveProgress = -1
        // Paired with setLiveProgress, which mirrors the live value into secondaryProgress.
        secondaryProgress = 0
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawLiveMarker(canvas)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        storeThumbDrawable = thumb
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // A focused bar counts as pressed, so onTouchEvent clamps touches right of live instead of
        // dropping them.
        isPressed = gainFocus
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Re-applies the current size on API 22 and below
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            super.onSizeChanged(right - left, bottom - top, right - left, bottom - top)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        log("onProgressChanged  [ progress = $progress fromUser = $fromUser  dpad = ${seekBar.hasFocus()} ] ")
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        isTrackingTouch = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        isTrackingTouch = false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consumes the event so no seek happens.
        if (!isFocusable) {
            return true
        }

        if (liveProgress != -1 && event.x > liveProgressX) {
            // A touch there starts nothing; a drag begun left of it stops at live and still ends.
            if (!isPressed) return true
            // With live X at 110, a touch at 150 is moved to 110.
            event.setLocation(liveProgressX.toFloat(), event.y)
        }

        return super.onTouchEvent(event)
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return if (canTakeFocus) {
            super.requestFocus(direction, previouslyFocusedRect)
        } else {
            false
        }
    }

    fun setLiveProgress(progress: Int) {
        // An unchanged value skips the redraw.
        if (liveProgress != progress) {
            liveProgress = progress
            secondaryProgress = progress
            invalidate()
        }
    }

    override fun setProgress(progress: Int) {
        // Keeps outside updates from moving the thumb under the user's finger.
        if (isTrackingTouch) {
            return
        }

        super.setProgress(progress)
    }

    private fun log(msg: String) {
    }

    companion object
}
