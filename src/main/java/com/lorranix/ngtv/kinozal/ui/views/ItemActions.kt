/*
 * Callbacks for stepping to the previous or the next item.
 */
package com.lorranix.ngtv.kinozal.ui.views

interface ItemActions {
    fun onPrevious()
    fun onNext()
}
