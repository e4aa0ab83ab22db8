/*
 * Builds styled toasts from a TextView on a rounded GradientDrawable. Every public builder funnels
 * into make, which picks the colour by kind and reads the shared style at call time. The toast
 * comes back unshown, so the caller must call show(). current holds the last toast made so that
 * hideCurrent can cancel it, and Config.apply() swaps in the style all later toasts take.
 */
package toast

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

/**
 * Toasts in the app's style: a rounded panel in the kind's colour (information in the accent
 * colour, errors red, success green), the text in the configured colour, size and typeface, and a
 * check mark in front when the success icon is asked for. One toast shows at a time.
 */
object AppToast {

    private const val ERROR_COLOR = 0xFFD32F2F.toInt()
    private const val SUCCESS_COLOR = 0xFF388E3C.toInt()
    private const val ICON = "\u2713 "

    /**
     * Set by make to the last toast built, and cleared by hideCurrent.
     */
    private var current: Toast? = null

    /** The style every toast takes; set once by apply(). */
    class Config private constructor() {
        var accentColor = 0xFF1E88E5.toInt()
            private set
        var textColor = 0xFFFFFFFF.toInt()
            private set
        var typeface: Typeface = Typeface.DEFAULT
            private set
        var textSize = 0
            private set

        /**
         * These setters use the standard apply scope function, not the member apply(), which takes
         * no lambda, so each one returns this for chaining.
         */
        fun setAccentColor(color: Int) = apply { accentColor = color }

        fun setTextColor(color: Int) = apply { textColor = color }

        fun setTypeface(typeface: Typeface) = apply { this.typeface = typeface }

        fun setTextSize(sizePx: Int) = apply { textSize = sizePx }

        /**
         * Swaps the shared style. Toasts already made keep their look, because make copies the
         * values into the view.
         */
        fun apply() {
            style = this
        }

        companion object {
            @JvmStatic
            fun getInstance() = Config()
        }
    }

    private var style = Config.getInstance()

    @JvmStatic
    fun hideCurrent() {
        current?.cancel()
        current = null
    }

    private fun make(context: Context, message: CharSequence, duration: Int, icon: Boolean, color: Int,
                     gravity: Int?, x: Int, y: Int): Toast {
        // Sixteen density-independent pixels. At density 2 this gives 32 px side padding, 16 px
        // top and bottom, and a 16 px corner radius.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val text = TextView(context).apply {
            this.text = if (icon) ICON + message else message
            setTextColor(style.textColor)
            typeface = style.typeface
            // A size of 0 or less keeps the TextView's own default size; a positive size is taken
            // as raw pixels.
            if (style.textSize > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize.toFloat())
            setPadding(padding, padding / 2, padding, padding / 2)
            background = GradientDrawable().apply {
                setColor(color)
                cornerRadius = padding / 2f
            }
        }
        return Toast(context.applicationContext).apply {
            @Suppress("DEPRECATION")
            view = text
            // Toast.LENGTH_LONG is 1 and LENGTH_SHORT is 0, so callers may pass either constant;
            // any other number, e.g. 2, gives a short toast.
            this.duration = if (duration == 1) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            // Without a gravity the system's default position is kept, and x and y are ignored.
            gravity?.let { setGravity(it, x, y) }
            current = this
        }
    }

    @JvmStatic
    fun info(context: Context, message: String, duration: Int, icon: Boolean) =
        make(context, message, duration, icon, style.accentColor, null, 0, 0)

    @JvmStatic
    fun infoAt(context: Context, message: String, duration: Int, icon: Boolean, gravity: Int, x: Int, y: Int) =
        make(context, message, duration, icon, style.accentColor, gravity, x, y)

    @JvmStatic
    fun error(context: Context, message: String, duration: Int, icon: Boolean) =
        make(context, message, duration, icon, ERROR_COLOR, null, 0, 0)

    @JvmStatic
    fun errorAt(context: Context, message: String, duration: Int, icon: Boolean, gravity: Int, x: Int, y: Int) =
        make(context, message, duration, icon, ERROR_COLOR, gravity, x, y)

    @JvmStatic
    fun success(context: Context, message: String, duration: Int, icon: Boolean) =
        make(context, message, duration, icon, SUCCESS_COLOR, null, 0, 0)

    @JvmStatic
    fun successAt(context: Context, message: String, duration: Int, icon: Boolean, gravity: Int, x: Int, y: Int) =
        make(context, message, duration, icon, SUCCESS_COLOR, gravity, x, y)

    /**
     * The Res variants look the text up first, so a missing resource id throws before any toast is
     * made.
     */
    @JvmStatic
    fun infoRes(context: Context, resId: Int, duration: Int, icon: Boolean) =
        info(context, context.getString(resId), duration, icon)

    @JvmStatic
    fun infoResAt(context: Context, resId: Int, duration: Int, icon: Boolean, gravity: Int, x: Int, y: Int) =
        infoAt(context, context.getString(resId), duration, icon, gravity, x, y)

    @JvmStatic
    fun errorRes(context: Context, resId: Int, duration: Int, icon: Boolean) =
        error(context, context.getString(resId), duration, icon)

    @JvmStatic
    fun errorResAt(context: Context, resId: Int, duration: Int, icon: Boolean, gravity: Int, x: Int, y: Int) =
        errorAt(context, context.getString(resId), duration, icon, gravity, x, y)
}
