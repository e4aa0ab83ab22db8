package com.lorranix.ngtv.mediateka.share

import android.view.View
import android.view.ViewGroup

/**
 * True when view lies somewhere under parent.
 */
fun containsView(parent: ViewGroup, view: View): Boolean {
    var current = view.parent
    while (current != null) {
        if (current === parent) return true
        current = current.parent
    }
    return false
}
