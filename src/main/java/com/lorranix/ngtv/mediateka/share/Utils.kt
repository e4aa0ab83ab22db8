package com.lorranix.ngtv.mediateka.share

import android.view.View
import android.view.ViewGroup

/**
 * True when view is this group or lies anywhere inside it.
 */
fun ViewGroup.containsView(view: View): Boolean {
    var current: View? = view
    while (current != null) {
        if (current === this) return true
        current = current.parent as? View
    }
    return false
}
