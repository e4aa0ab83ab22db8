package extensions

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

/**
 * The lifecycle owner (the activity) a view's context belongs to, found through the context
 * wrappers around it.
 */
fun Context.findLifecycleOwner(): LifecycleOwner {
    var context: Context? = this
    while (context != null) {
        if (context is LifecycleOwner) return context
        context = (context as? ContextWrapper)?.baseContext
    }
    throw IllegalStateException("No LifecycleOwner behind $this")
}
