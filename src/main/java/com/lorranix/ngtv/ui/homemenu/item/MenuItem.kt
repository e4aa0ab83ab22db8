/*
 * Describes one home-menu entry by its icon, its title and the Fragment class it opens.
 */
package com.lorranix.ngtv.ui.homemenu.item

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

open class MenuItem(
    @DrawableRes val drawableResId: Int,
    @StringRes val title: Int,
    val clazz: Class<out Fragment>?,
    val isHeader: Boolean = false
) {
    /**
     * Equality uses only the runtime class and clazz, so any two HeaderMenuItems compare equal.
     * hashCode agrees, and a null clazz hashes to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return clazz == (other as MenuItem).clazz
    }

    override fun hashCode(): Int {
        return clazz.hashCode()
    }
}
