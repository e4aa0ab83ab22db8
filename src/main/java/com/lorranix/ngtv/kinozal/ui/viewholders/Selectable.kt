package com.lorranix.ngtv.kinozal.ui.viewholders

/**
 * A list with a current item and a set of chosen ones.
 */
interface Selectable<T> {
    val selectedItem: T?
    val selectedItems: Set<T>
}
