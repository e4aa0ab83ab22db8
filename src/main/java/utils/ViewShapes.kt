package utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

object ViewShapes {

    /** Clips the view to a rectangle with corners of the given dimension resource. */
    @JvmStatic
    fun setCornerRadius(view: View, radiusRes: Int) {
        val radius = view.resources.getDimension(radiusRes)
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        view.clipToOutline = true
    }
}
