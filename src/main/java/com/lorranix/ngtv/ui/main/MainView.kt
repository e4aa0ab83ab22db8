package com.lorranix.ngtv.ui.main

import w9.BaseView
import y9.StageView

/**
 * Main screen view: adds loading and content switching to BaseView and StageView.
 */
interface MainView : BaseView, StageView {
    fun showLoading()
    fun showContent()
}
