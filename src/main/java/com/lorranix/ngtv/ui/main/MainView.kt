package com.lorranix.ngtv.ui.main

import base.BaseView
import stage.StageView

/**
 * Main screen view: adds loading and content switching to BaseView and StageView.
 */
interface MainView : BaseView, StageView {
    fun showLoading()
    fun showContent()
}
