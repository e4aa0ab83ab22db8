package base

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/**
 * A view a presenter drives: the lifecycle it lives in and its context.
 */
interface BaseView {
    val lifecycleOwner: LifecycleOwner?
    val viewContext: Context?
}
