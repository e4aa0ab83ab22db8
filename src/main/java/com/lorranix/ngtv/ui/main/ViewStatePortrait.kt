/*
 * Maps each portrait screen state to the id of its bottom navigation button, read through
 * getBottomNavButtonId.
 */
package com.lorranix.ngtv.ui.main

import ua.timomega.tv.R

enum class ViewStatePortrait (private val bottomNavButtonId : Int) {
        TV(R.id.bottom_menu_tv),
        FILM_ON_TV(R.id.bottom_menu_mediateka),
        TARRIFS(R.id.bottom_menu_tariffs),
        KINOPZAL(R.id.bottom_menu_kinozal),
        MAIN_MENU(R.id.bottom_menu_menu);

    fun getBottomNavButtonId() = bottomNavButtonId
}
