package com.lorranix.ngtv.ui.main

import base.BaseView
import stage.StageView

/**
 * Main screen view: adds showing and hiding the progress bar to BaseView and StageView.
 */
interface MainView : BaseView, StageView {
    fun hideProgress()
    fun showProgress()
}
